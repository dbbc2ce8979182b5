/*
 * Top bar of the player overlay: back button, title, battery and clock, plus resize, cast,
 * settings and full-screen buttons whose clicks onClick forwards to a TitleListener. Show and hide
 * requests arrive through onVisibilityChanged and take one of two paths. With hostStableOverlay it
 * is a short alpha fade guarded by lastShown and animationToken. Otherwise it is a 300 ms slide
 * whose end HideOnEndListener handles. onPlayerStateChanged switches between the normal and
 * full-screen button sets and padding, and once applyInsets has run, applyPadding overrides that
 * padding with the stored insets. controller must be attached before onPlayerStateChanged or any
 * show request, because both read its components.
 */
package player.control;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.ClickListener;
import common.HideHandler;
import controller.ControlComponent;
import controller.ControllerView;
import player.VideoPlayer;
import app.camera.coroutines.DeferredTask;
import app.playback.util.ActivityUtils;
import app.media.core.MultiHandler;

import com.baipiaozhe.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import xyz.doikki.videocontroller.component.MarqueeTextView;

public final class TitleView extends FrameLayout implements ControlComponent, View.OnClickListener {
    public final HideHandler hideHandler;
    public TitleListener callback;
    public final ImageView resizeButton;
    public final ImageView castButton;
    public final ImageView settingButton;
    public final ImageView fullScreenButton;
    public final LinearLayout rootLayout;
    public final LinearLayout titleContainer;
    public final MarqueeTextView marqueeText;
    public final LinearLayout batteryContainer;
    public final RelativeLayout batteryBg;
    public final ImageView batteryLevel;
    public final TextView timeText;
    /**
     * Last visibility applied by the fade path. null means there has been no show or hide yet, so
     * the next show appears at full alpha without fading.
     */
    public Boolean lastShown;
    public MultiHandler controller;
    /**
     * Selects the fade path in onVisibilityChanged and removes the minimum side margin in
     * applyPadding. It is set through setHostStableOverlayAnimations.
     */
    public boolean hostStableOverlay;

    public final TextView titleText;

    /**
     * When true, the cast button skips forcing portrait and calling play before it notifies the
     * callback.
     */
    public boolean hostBackFinishesPlayer;
    /**
     * Incremented on every fade transition and whenever the fade mode is switched. The hide fade's
     * end action is built with the value current when that fade started.
     */
    public int animationToken;
    /**
     * Current slide-out animator, kept so that a show request can cancel it before its hide
     * listener runs.
     */
    private ObjectAnimator slideOutAnimator;
    public TitleView(Context context) {
        super(context);
        new Handler(Looper.getMainLooper());
        this.hideHandler = new HideHandler(this);
        // The bar starts GONE and becomes visible through onVisibilityChanged, onLockStateChanged
        // or full-screen mode 11.
        this.setVisibility(GONE);

        LayoutInflater.from(this.getContext()).inflate(R.layout.dkplayer_layout_title_view, this, true);
        this.titleContainer = this.findViewById(R.id.title_container);
        this.batteryContainer = this.findViewById(R.id.ll_battery);
        this.batteryBg = this.findViewById(R.id.rl_battery_bg);
        this.batteryLevel = this.findViewById(R.id.iv_battery_level);
        this.rootLayout = this.findViewById(R.id.ll_root);
        this.marqueeText = this.findViewById(R.id.tv_marqu);
        ImageView ivBack = this.findViewById(R.id.back);
        this.marqueeText.setText(R.string.txt_warning);
        TextView announceText = (TextView) this.findViewById(R.id.announce_tv);
        ivBack.setOnClickListener(new ClickListener(5, this));
        this.titleText = (TextView) this.findViewById(R.id.title);
        TextView mobileAlert = this.findViewById(R.id.mobile_alert);
        this.timeText = this.findViewById(R.id.sys_time);
        this.resizeButton = this.findViewById(R.id.iv_resize);
        this.castButton = this.findViewById(R.id.iv_cast);
        this.settingButton = this.findViewById(R.id.iv_setting);
        this.fullScreenButton = this.findViewById(R.id.iv_full_screen);

        // These four buttons share onClick, which dispatches on view id. The back button has its
        // own ClickListener.
        this.resizeButton.setOnClickListener(this);
        this.settingButton.setOnClickListener(this);
        this.castButton.setOnClickListener(this);
        this.fullScreenButton.setOnClickListener(this);

        hideHandler.sendEmptyMessage(5);
    }

    /**
     * Static entry point that refreshes both the clock and the battery indicator through
     * getBatteryLevel.
     */
    public static void updateBatteryLevel(TitleView view) {
        view.getBatteryLevel();
    }

    /**
     * States -1, 0, 1, 2, 5 and 8 hide the bar at once without animation. Any other state leaves
     * visibility unchanged.
     */
    @Override
    public final void onPlayStateChanged(int state) {
        switch (state) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 5:
            case 8:
                this.setVisibility(GONE);
                break;
        }
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Fade path. It first drops pending what=5 messages on hideHandler. A request equal to the
        // last one does nothing except re-adjust on a repeated show, so rapid duplicate calls do
        // not restart the fade.
        if (this.hostStableOverlay) {
            this.hideHandler.removeMessages(5);
            Boolean previous = this.lastShown;
            if (previous != null && previous == isVisible) {
                if (isVisible) {
                    this.adjustForVideoSize();
                }
                return;
            }

            boolean firstShow = this.lastShown == null;
            this.lastShown = isVisible;
            final int token = ++this.animationToken;
            // Cancelling the previous fade keeps its end action from running, so an in-flight hide
            // cannot complete after this show.
            this.rootLayout.animate().cancel();
            this.rootLayout.clearAnimation();
            if (isVisible) {
                this.setVisibility(VISIBLE);
                this.titleContainer.setVisibility(VISIBLE);
                this.adjustForVideoSize();
                this.getBatteryLevel();
                this.rootLayout.setTranslationY(0.0F);
                // The first show after construction or after a mode switch appears at once. Later
                // shows fade in over 140 ms.
                if (firstShow) {
                    this.rootLayout.setAlpha(1.0F);
                } else {
                    this.rootLayout.animate()
                            .alpha(1.0F)
                            .setDuration(140L)
                            .withEndAction(null)
                            .start();
                }
            } else {
                // Hiding fades out over 120 ms. The visibility change is left to the end action,
                // which receives this transition's token.
                this.rootLayout.animate()
                        .alpha(0.0F)
                        .setDuration(120L)
                        .withEndAction(new DeferredTask(token, 5, this))
                        .start();
            }
            return;
        }

        Log.d("TAG_SHOW_title", String.valueOf(isVisible));
        ObjectAnimator animator;
        if (isVisible) {
            // removeAllListeners must come before cancel, because cancel also fires
            // onAnimationEnd. Its HideOnEndListener would otherwise hide the bar this call is
            // showing.
            if (this.slideOutAnimator != null) {
                this.slideOutAnimator.removeAllListeners();
                this.slideOutAnimator.cancel();
                this.slideOutAnimator = null;
            }
            this.rootLayout.setAlpha(1.0F);
            this.setVisibility(View.VISIBLE);
            this.adjustForVideoSize();
            this.hideHandler.sendEmptyMessage(5);
            this.titleContainer.setVisibility(View.VISIBLE);
            // Slides down from one bar height above its place. If the bar has not been laid out
            // yet, getHeight is 0 and nothing moves.
            animator = ObjectAnimator.ofFloat(this.rootLayout, "translationY",
                    -this.rootLayout.getHeight(), 0.0F);
            animator.setDuration(300L);
            animator.start();
        } else {
            this.hideHandler.removeMessages(5);
            // Slides up by its own height. HideOnEndListener mode 0 then sets the title container
            // and the bar GONE.
            animator = ObjectAnimator.ofFloat(this.rootLayout, "translationY", 0.0F,
                    -this.rootLayout.getHeight());
            animator.addListener(new HideOnEndListener(this, 0));
            this.slideOutAnimator = animator;
            animator.setDuration(300L);
            animator.start();
        }

    }


    /**
     * Refreshes the clock, in 12-hour hh:mm form, as well as the battery indicator. Battery data
     * comes from the sticky ACTION_BATTERY_CHANGED broadcast, which registerReceiver with a null
     * receiver returns without registering anything. A null result leaves the indicator unchanged.
     */
    private void getBatteryLevel() {
        Date calendar = new Date();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm");
        String time = format.format(calendar);
        timeText.setText(time);

        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = getContext().registerReceiver(null, batteryFilter);
        if (batteryStatus == null)
            return;
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The percentage is level over scale, e.g. 45 of 100 gives 45. A result of 0 returns early
        // and keeps the previous indicator. If both extras are missing, -1 over -1 gives 100.
        int percentage = (int) (level / (float) scale * 100);
        if (percentage == 0) {
            return;
        }
        // While charging or full, only the charging background is shown and the level bar is
        // hidden.
        if (isCharging) {

            batteryBg.setBackgroundResource(R.drawable.icon_battery_charge);
            batteryLevel.setVisibility(GONE);
            return;
        }
        batteryBg.setBackgroundResource(R.drawable.icon_battery_bg);
        // The fill is 10 dp scaled by the percentage. At density 2, dpToPx(10) is 20, so 45% gives
        // 20 * 45 / 100 = 9 px, placed 4 dp from the left and 6 dp from the top.
        int width = dpToPx(10f) * percentage / 100;

        batteryLevel.setVisibility(VISIBLE);

        // 20% or less uses the low-battery drawable.
        if (percentage <= 20) {
            batteryLevel.setBackgroundResource(R.drawable.superplayer_fullscreen_battery_low);
        } else {
            batteryLevel.setBackgroundResource(R.drawable.superplayer_fullscreen_battery_normal);
        }


        RelativeLayout.LayoutParams offsetLayout = new RelativeLayout.LayoutParams(width, dpToPx(4f));
        offsetLayout.leftMargin = dpToPx(4f);
        offsetLayout.topMargin = dpToPx(6f);
        batteryLevel.setLayoutParams(offsetLayout);


    }

    /**
     * Locking hides the bar at once. Unlocking shows it and refreshes the clock but not the
     * battery.
     */
    @Override
    public final void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);

            SimpleDateFormat format = new SimpleDateFormat("hh:mm", Locale.getDefault());
            format.setTimeZone(TimeZone.getDefault());
            String time = format.format(new Date());
            timeText.setText(time);
        }
    }

    public final void attach(MultiHandler handler) {
        this.controller = handler;
    }

    /**
     * Mode 10 applies the normal layout and mode 11 the full-screen one. In mode 11 the bar is
     * made visible only when the controller view is showing and not locked, but the full-screen
     * layout is applied either way.
     */
    @Override
    public final void onPlayerStateChanged(int mode) {
        switch (mode) {
            case 10: {
                titleText.setSelected(false);
                updateFullScreenLayout(false);
                break;
            }

            case 11: {
                ControllerView preview = (ControllerView) this.controller.secondary;
                if(preview.showing&&!preview.locked){
                    setVisibility(View.VISIBLE);
                    SimpleDateFormat format = new SimpleDateFormat("hh:mm", Locale.getDefault());
                    format.setTimeZone(TimeZone.getDefault());
                    String time = format.format(new Date());
                    timeText.setText(time);
                }
                titleText.setSelected(true);
                updateFullScreenLayout(true);
                break;
            }
        }
    }

    /**
     * Full screen shows the battery, settings and full-screen buttons and the marquee, and hides
     * resize; normal mode does the reverse. The cast button follows onlinePlaying in both modes.
     */
    public final void updateFullScreenLayout(Boolean isFull) {
        Activity activity = ActivityUtils.findActivity(this.getContext());
        if (activity == null) {
            return;
        }
        int ori = activity.getRequestedOrientation();
        float dp24 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F,
                this.getContext().getResources().getDisplayMetrics());
        float dp64 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0F,
                this.getContext().getResources().getDisplayMetrics());
        if (isFull) {
            this.batteryContainer.setVisibility(View.VISIBLE);
            this.settingButton.setVisibility(View.VISIBLE);
            this.resizeButton.setVisibility(View.GONE);
            this.castButton.setVisibility(this.onlinePlaying ? View.VISIBLE : View.GONE);
            float density = this.getContext().getResources().getDisplayMetrics().density;

            // Full-screen padding is 82 and 20 raw pixels on the left and top and 58 dp on the
            // right, e.g. 174 px at density 3.
            this.rootLayout.setPadding(
                    82,
                    20,
                    Math.round(58 * density),
                    0
            );
            this.fullScreenButton.setVisibility(View.VISIBLE);
            this.marqueeText.setVisibility(View.VISIBLE);

            // Landscape, and portrait with a display cutout, keep that padding. Other
            // non-landscape orientations, including portrait without a cutout, get only a top
            // inset equal to the cutout height.
            if (ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT &&
                    ((ControllerView) this.controller.secondary).hasCutout()) {
            } else if (ori != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
                    ori != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                int cutoutHeight = ((ControllerView) this.controller.secondary).getCutoutHeight();
                this.rootLayout.setPadding(0, cutoutHeight, 0, 0);
            }
        } else {
            this.batteryContainer.setVisibility(View.GONE);
            this.settingButton.setVisibility(View.GONE);
            this.resizeButton.setVisibility(View.VISIBLE);
            this.castButton.setVisibility(this.onlinePlaying ? View.VISIBLE : View.GONE);

            this.fullScreenButton.setVisibility(View.GONE);
            this.marqueeText.setVisibility(View.GONE);

            // In normal mode only a portrait request resets the padding. Other orientations keep
            // whatever padding was set before.
            if (ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                this.rootLayout.setPadding(0, 0, 0, 0);
            }
        }

        // Once applyInsets has run, the stored insets replace every padding set above.
        if (this.paddingApplied) {
            this.applyPadding();
        }
    }

    /**
     * Left and right are the stored insets but at least 12 dp, or at least 0 when
     * hostStableOverlay is set. Top is the stored top inset, and bottom is always 0. For example,
     * a left inset of 0 at density 2 gives 24 px. In the stable-overlay case the back button's
     * start margin is also set to 14 dp, and its layout params are written only when the margin
     * differs.
     */
    public final void applyPadding() {
        int edge = this.hostStableOverlay ? 0 : this.dpToPx(12f);
        this.rootLayout.setPadding(Math.max(this.paddingLeft, edge), this.paddingTop,
                Math.max(this.paddingRight, edge), 0);
        if (!this.hostStableOverlay) {
            return;
        }
        View back = this.findViewById(R.id.back);
        if (back == null || !(back.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) back.getLayoutParams();
        int start = this.dpToPx(14f);
        if (params.getMarginStart() != start) {
            params.setMarginStart(start);
            back.setLayoutParams(params);
        }
    }

    /**
     * Returns early when there is no host activity or it is finishing. Otherwise it reads the
     * video size and full-screen state through controller.primary, which must be a VideoPlayer.
     */
    public final void adjustForVideoSize() {
        Activity activity = ActivityUtils.findActivity(getContext());
        if (activity == null) {
            return;
        }

        VideoPlayer player = (VideoPlayer) this.controller.primary;
        if (activity.isFinishing()) {
            return;
        }
        int[] sizes = player.getVideoSize();
        int width = sizes[0];
        int height = sizes[1];

        player.isFullScreen();
    }

    /**
     * Rounds to the nearest pixel for positive input. 12 dp at density 2.75 is 33.0 + 0.5,
     * truncated to 33, and 10 dp at density 1.5 gives 15.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Stores the insets clamped at 0 and marks them as applied, so later full-screen layout
     * changes reapply them. It also gives the bar a top-to-bottom gradient that fades to fully
     * transparent.
     */
    public final void applyInsets(int left, int top, int right) {
        paddingApplied = true;
        paddingLeft = Math.max(0, left);
        paddingTop = Math.max(0, top);
        paddingRight = Math.max(0, right);
        GradientDrawable background = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x99000000, 0x52000000, 0x00000000});
        rootLayout.setBackground(background);
        applyPadding();
    }

    public void setCallback(TitleListener callback) {
        this.callback = callback;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void setProgress(int duration, int position) {
    }

    public boolean onlinePlaying;
    public boolean paddingApplied;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;



    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    /**
     * With no callback set, clicks are logged and dropped. Unless hostBackFinishesPlayer is set,
     * the cast button first forces portrait and calls controller.play when the activity exists and
     * is not finishing. onCastClick runs in every cast case.
     */
    @Override
    public final void onClick(View v) {
        if (this.callback == null) {
            Log.e("STitleView", "Callback is not set");
            return;
        }
        TitleListener cb = this.callback;
        int id = v.getId();
        if (id == R.id.iv_resize) {
            cb.onResizeClick();
        } else if (id == R.id.iv_setting) {
            cb.onSettingClick();
        } else if (id == R.id.iv_cast) {
            if (!hostBackFinishesPlayer) {
                Activity activity = ActivityUtils.findActivity(this.getContext());
                if (activity != null && !activity.isFinishing()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    this.controller.play();
                }
            }
            cb.onCastClick();
        } else if (id == R.id.iv_full_screen) {
            cb.onFullScreenClick();
        }
    }

    /**
     * Drops pending what=5 messages from hideHandler when the view leaves the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.hideHandler.removeMessages(5);
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    /**
     * Must not be null, because it unboxes into onlinePlaying. The cast button changes only on the
     * next updateFullScreenLayout.
     */
    public void setOnlinePlaying(Boolean playing) {
        this.onlinePlaying = playing;
    }

    public void setHostBackFinishesPlayer(boolean hostBackFinishesPlayer) {
        this.hostBackFinishesPlayer = hostBackFinishesPlayer;
    }

    /**
     * Switching mode bumps animationToken, so an end action from a fade started before the switch
     * carries an older token. It also resets lastShown so the next show is treated as the first,
     * and cancels any running fade.
     */
    public void setHostStableOverlayAnimations(boolean hostStableOverlay) {
        this.hostStableOverlay = hostStableOverlay;
        this.animationToken++;
        this.lastShown = null;
        this.rootLayout.animate().cancel();
        this.rootLayout.clearAnimation();
    }
}
