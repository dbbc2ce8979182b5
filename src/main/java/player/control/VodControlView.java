/*
 * Playback controls overlay for on-demand video. It inflates one layout, registers itself as the
 * click and seek-bar listener, and routes taps either to the player controller given to attach or
 * to the LifecycleListener and StateListener callbacks. Player-state and screen-mode events come
 * in through onPlayStateChanged and onPlayerStateChanged, and refreshOrientationLayout reshapes
 * the controls for embedded, full-screen portrait and full-screen landscape modes. Progress passes
 * from setProgress to updateTimeAndProgress to updateProgressBar, and userSeeking pauses those
 * updates while the thumb is dragged. The host setters store flags that the layout, visibility and
 * extra-view methods read, and most methods use playerController without a null check, so attach
 * must run before events arrive.
 */
package player.control;

import cache.ExtractorCache;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.camera.coroutines.DeferredTask;
import app.media.core.MultiHandler;
import app.playback.util.ActivityUtils;
import app.ui.animation.AnimatedViewUpdater;
import controller.ControlComponent;
import controller.ControllerView;
import player.VideoPlayer;
import callback.LifecycleListener;
import callback.StateListener;

import com.baipiaozhe.R;

/**
 * 点播控制器
 */
public final class VodControlView extends FrameLayout implements ControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach; its primary is cast to VideoPlayer and its secondary to ControllerView
     * throughout this class.
     */
    public MultiHandler playerController;
    /**
     * Created in onAttachedToWindow and cleared in onDetachedFromWindow, so it is null before the
     * first attach to a window.
     */
    public Handler uiHandler;

    public final LinearLayout bottomContainer;
    public final ImageView fullscreenButton;
    public final SeekBar seekBar;
    public final TextView totalTimeView;
    public final TextView selectView;
    public final TextView currTimeView;
    public final ImageView centerPlayButton;
    public final RelativeLayout fullscreenControllerView;
    public final LinearLayout settingVertical;

    /**
     * True while full-screen portrait layout is active; the screen-switch button reads it to
     * decide whether a tap turns the screen back to landscape.
     */
    public boolean verticalScreen = false;
    /**
     * While true, updateTimeAndProgress leaves the seek bar and time labels alone so the dragged
     * thumb is not overwritten.
     */
    public boolean userSeeking;

    public final LinearLayout tipsContainer;
    public final ImageView tipsStartIcon;

    public final LinearLayoutCompat danmakuLayout;
    public final ImageView danmakuControlButton;

    public final LinearLayout fullScreenContainer;
    public final ImageView nextButton;

    public final LinearLayout rootContainer;
    public final LinearLayout contentContainer;

    public final LinearLayout bottomAbove;
    public final RelativeLayout controllerView;
    public final TextView speedButton;
    public final TextView switchScreenButton;
    public final TextView switchSourceButton;
    public final ImageView pauseButton; // 暂停按钮
    public final LinearLayout mainRoot;

    public LifecycleListener callback;

    /**
     * verticalScreen 竖式设置回调
     * */
    public StateListener verticalSettingCallback;

    /**
     * Final and true, so onPlayStateChanged always lets the controller's showing flag decide the
     * bottom bar's visibility.
     */
    public final boolean transitionsAllowed = true;
    public boolean portraitControlsEnabled = false;
    public boolean stableOverlayAnimations = false;
    public boolean compactEmbeddedControls = false;
    /**
     * Holds a cached buffered position in value, used by setProgress only when key equals the
     * current total duration; several play states reset it to key 0 with no value.
     */
    public final ExtractorCache progressState = new ExtractorCache(8, false);
    public boolean orientationControlVisible = true;
    public boolean portraitNextVisible = true;
    public boolean sourceShortcutVisible = false;
    /**
     * Last visibility applied by the stable-overlay branch; null means nothing has been applied
     * since construction or since setHostStableOverlayAnimations, and such a first show is applied
     * with no fade.
     */
    public Boolean lastShownState;
    /**
     * Incremented for each stable-overlay transition and each change of that mode; the current
     * value is passed to the fade-out end action.
     */
    public int transitionToken = 0;
    public ValueAnimator progressAnimator;
    public ValueAnimator secondaryProgressAnimator;
    public ValueAnimator controlsAnimator;

    public VodControlView(Context context) {
        super(context);
        // The view stays hidden until a play state shows it.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        rootContainer = findViewById(R.id.root_container);
        fullscreenControllerView = findViewById(R.id.fullscreen_controller_view);
        settingVertical = findViewById(R.id.setting_vertical);

        danmakuLayout = findViewById(R.id.ll_danmaku);

        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = findViewById(R.id.bottom_container);
        bottomAbove = findViewById(R.id.ll_bottom_above);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        centerPlayButton = findViewById(R.id.iv_play_center);
        centerPlayButton.setOnClickListener(this);
        pauseButton = findViewById(R.id.superplayer_iv_pause);
        pauseButton.setOnClickListener(this);

        controllerView = findViewById(R.id.fullscreen_controller_view);

        ImageView refreshButton = findViewById(R.id.superplayer_iv_window_forward);
        switchScreenButton = findViewById(R.id.tv_switch_screen);
        switchSourceButton = findViewById(R.id.tv_switch_source);
        TextView switchSelectButton = findViewById(R.id.tv_select);
        speedButton = findViewById(R.id.img_speed);
        TextView sendDanmakuButton = findViewById(R.id.tv_full_send_danmaku);
        danmakuControlButton = findViewById(R.id.iv_full_danmaku_control);
        fullScreenContainer = findViewById(R.id.iv_full_screen);
        ImageView changeButton = findViewById(R.id.iv_change);
        nextButton = findViewById(R.id.iv_next);
        ImageView collectionsButton = findViewById(R.id.iv_collections);

        contentContainer = findViewById(R.id.root_container);
        // 主界面
        mainRoot = findViewById(R.id.main_root);

        selectView = findViewById(R.id.tv_select);
        fullScreenContainer.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        collectionsButton.setOnClickListener(this);
        switchSourceButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        switchScreenButton.setOnClickListener(this);
        switchSelectButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        sendDanmakuButton.setOnClickListener(this);
        danmakuControlButton.setOnClickListener(this);

        // 进度条的提示信息
        TextView tvLeft = findViewById(R.id.tvProgressTips);
        TextView tvRight = findViewById(R.id.tvProgressTips2);
        TextView timer = findViewById(R.id.timer);
        tipsContainer = findViewById(R.id.llProgressTips);

        tipsContainer.setOnClickListener(this);
        tipsStartIcon = findViewById(R.id.iv_tips_start);

        // Starts the danmaku toggle tagged 1, the value setDanmakuControl treats as the open
        // state.
        danmakuControlButton.setTag(1);

        // Runs once just before the first draw, when the bottom bar has its measured height; it
        // pads the content area by that height so the content sits above the bar, then removes
        // itself so later draws don't repeat it.
        bottomContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentContainer.setPadding(0, 0, 0, bottomContainer.getHeight());
                bottomContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    // 将dp单位转成对应的像素单位
    public int dpToPx(int value) {
        Resources resources = getContext().getResources();
        float density = resources.getDisplayMetrics().density;
        return Math.round(value * density);
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public int getLayoutId() {
        return R.layout.dkplayer_layout_vod_control_view;
    }

    public void attach(MultiHandler playerController) {
        this.playerController = playerController;
    }

    @Override
    public View getView() {
        return this;
    }

    public boolean getTipsVisibility() {
        return tipsContainer.getVisibility() == VISIBLE;
    }

    /**
     * States -1, 1, 2 and 8 break out of the switch and hide the whole view, and 1 and 8 also drop
     * the cached buffered position. States 0 and 5 hide the view, cancel both progress animations
     * and zero both bars. State 3 marks both play buttons selected, shows the view and starts
     * progress polling. States 4, 6 and 7 only change button selection, and 6 and 7 also stop or
     * start polling, matching the player's isPlaying.
     */
    @Override
    public void onPlayStateChanged(int playerState) {
        switch (playerState) {
            case -1:
            case 2:
                break;
            case 0:
            case 5:
                progressState.key = 0;
                progressState.value = null;
                setVisibility(GONE);
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                    progressAnimator = null;
                }
                if (secondaryProgressAnimator != null) {
                    secondaryProgressAnimator.cancel();
                    secondaryProgressAnimator = null;
                }
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                return;
            case 1:
            case 8:
                progressState.key = 0;
                progressState.value = null;
                break;
            case 3:
                centerPlayButton.setSelected(true);
                pauseButton.setSelected(true);
                if (transitionsAllowed) {
                    // The bottom bar follows whether the controller overlay is currently showing,
                    // so it doesn't appear alone when the overlay is hidden.
                    if (((ControllerView) playerController.secondary).showing) {
                        bottomContainer.setVisibility(VISIBLE);
                    } else {
                        bottomContainer.setVisibility(GONE);
                    }
                } else {
                    bottomContainer.setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                playerController.startProgress();
                centerPlayButton.setVisibility(GONE);
                return;
            case 4:
                centerPlayButton.setSelected(false);
                pauseButton.setSelected(false);
                return;
            case 6:
                centerPlayButton.setSelected(((VideoPlayer) playerController.primary).isPlaying());
                pauseButton.setSelected(((VideoPlayer) playerController.primary).isPlaying());
                playerController.stopProgress();
                return;
            case 7:
                centerPlayButton.setSelected(((VideoPlayer) playerController.primary).isPlaying());
                pauseButton.setSelected(((VideoPlayer) playerController.primary).isPlaying());
                playerController.startProgress();
                return;
            default:
                return;
        }
        setVisibility(GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.uiHandler = new Handler();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending message and callback so nothing posted earlier runs against a
        // detached view.
        uiHandler.removeCallbacksAndMessages(null);

        // The tips row is kept only while its start icon is visible.
        if (tipsStartIcon.getVisibility() != VISIBLE) {
            tipsContainer.setVisibility(GONE);
        }
    }

    /**
     * Nothing responds, including play and pause, until setCallback has supplied a non-null
     * listener. The play buttons toggle through the controller, the screen-switch button changes
     * the requested orientation, and the other ids forward to the callback or to
     * verticalSettingCallback, which must also be set before those three buttons are tapped.
     */
    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.fullscreen) {
            toggleFullscreen();
            callback.onFullScreenClick();
        } else if (id == R.id.iv_play_center || id == R.id.superplayer_iv_pause) {
            if (((VideoPlayer) playerController.primary).isPlaying()) {
                playerController.pause();
            } else {
                playerController.start();
            }
        } else if (id == R.id.img_speed) {
            callback.onDestroy();
        } else if (id == R.id.tv_select) {
            callback.onResume();
        } else if (id == R.id.superplayer_iv_window_forward) {
            callback.onRefresh2();
        } else if (id == R.id.tv_switch_screen) {
            Activity activity = ActivityUtils.findActivity(getContext());
            // When already in vertical mode, the tap leaves that mode by turning the screen to
            // landscape.
            if (verticalScreen) {
                verticalScreen = false;
                if (activity != null) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                refreshOrientationLayout();
                return;
            }

            // From full screen the tap requests portrait and enters vertical mode with 86 px side
            // padding on the bar above the bottom. Otherwise it requests landscape and starts full
            // screen. Both paths then rebuild the layout for the new mode.
            if (activity != null && !activity.isFinishing()) {

                fullscreenButton.setVisibility(GONE);

                if (((VideoPlayer) playerController.primary).isFullScreen()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullscreenButton.setVisibility(GONE);
                    verticalScreen = true;
                    bottomAbove.setPadding(86, 0, 86, 0);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullscreenButton.setVisibility(GONE);
                    playerController.startFullScreen();
                    verticalScreen = false;
                }

                refreshOrientationLayout();
            }
        } else if (id == R.id.tv_switch_source) {
            callback.onSwitchResource();
        } else if (id == R.id.tv_full_send_danmaku) {
            callback.onReset();
        } else if (id == R.id.iv_full_danmaku_control) {
            callback.onClear();
        } else if (id == R.id.iv_full_screen) {
            toggleFullscreen();
        } else if (id == R.id.iv_change) {
            verticalSettingCallback.onDismiss();
        } else if (id == R.id.iv_next) {
            verticalSettingCallback.onSave();
        } else if (id == R.id.iv_collections) {
            verticalSettingCallback.onSwitchResource();
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the controls and unlocking shows them, both without a passed animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onPlayerStateChanged(int screenMode) {
        // Mode 11 and mode 10 both rebuild the orientation layout and start a bottom transition;
        // mode 10 also clears the full-screen button's selected state and hides the center play
        // button. Any other mode is ignored.
        switch (screenMode) {
            case 11:
                Log.d("TAG", "isFullScreenPlayerStateChanged");
                refreshOrientationLayout();
                bottomContainer.getVisibility();
                animateBottomTransition();
                break;
            case 10:
                fullscreenButton.setSelected(false);
                centerPlayButton.setVisibility(GONE);
                Log.d("TAG", "isNormalScreen");
                refreshOrientationLayout();
                bottomContainer.getVisibility();
                animateBottomTransition();
                break;
        }
    }

    /**
     * 切换控制组件的可见性和动画效果。
     * 开启 stable overlay 时对 mainRoot 做淡入淡出；
     * 否则使用传入的动画直接展示或隐藏组件。
     */
    @Override
    public void onVisibilityChanged(boolean visible, Animation animation) {
        boolean overlayAnimate = stableOverlayAnimations;

        // --- Stable overlay animation branch ---
        if (overlayAnimate) {
            // Dedup: skip if state unchanged to avoid redundant work.
            if (lastShownState != null && lastShownState == visible) return;
            // A null previous state marks the first show, which is applied at full alpha with no
            // fade.
            boolean firstShow = lastShownState == null;
            lastShownState = visible;
            // Taking the token after incrementing makes it unique to this transition.
            int token = ++transitionToken;

            // Cancels any running animations first so a show and a hide in quick succession don't
            // fight over alpha.
            if (controlsAnimator != null) controlsAnimator.cancel();

            mainRoot.animate().cancel();
            mainRoot.clearAnimation();
            rootContainer.animate().cancel();
            rootContainer.clearAnimation();

            if (visible) {
                if (((VideoPlayer) playerController.primary).isFullScreen()) {
                    setSettingVisible(portraitControlsEnabled, null);
                }
                // In full-screen landscape the center play button stays hidden, because the play
                // button sits in the bottom bar there.
                if (((VideoPlayer) playerController.primary).isFullScreen() && !isPortrait()) {
                    centerPlayButton.setVisibility(GONE);
                } else {
                    centerPlayButton.setVisibility(VISIBLE);
                }

                // Restores wrap-content height, since the default hide path animates the bottom
                // bar's height down toward 0.
                ViewGroup.LayoutParams clp = bottomContainer.getLayoutParams();
                if (clp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    clp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    bottomContainer.setLayoutParams(clp);
                }
                bottomContainer.setVisibility(VISIBLE);

                rootContainer.setVisibility(VISIBLE);
                rootContainer.setAlpha(1f);
                rootContainer.setTranslationY(0f);
                mainRoot.setVisibility(VISIBLE);
                mainRoot.setTranslationY(0f);

                // 首次显示不做淡入
                if (firstShow) {
                    mainRoot.setAlpha(1f);
                    return;
                }
                // Fades in over 140 ms from whatever alpha the interrupted fade-out left.
                mainRoot.animate().alpha(1f).setDuration(140).withEndAction(null).withLayer().start();
            } else {
                setSettingVisible(false, null);
                centerPlayButton.setVisibility(GONE);

                // Fades out over 120 ms; the end action receives this transition's token and the
                // view.
                mainRoot.animate().alpha(0f).setDuration(120).withEndAction(new DeferredTask(token, 6, this)).withLayer().start();
            }
            return;
        }

        // --- Default animation path ---
        Log.d("TAG_SHOW_vod", String.valueOf(visible));
        if (visible) {
            if (((VideoPlayer) playerController.primary).isFullScreen()) {
                setSettingVisible(portraitControlsEnabled, animation);
            }
            ActivityUtils.findActivity(getContext());
            // One 300 ms alpha animation from 0 to 1 is shared by the center play button and the
            // root container, so both fade in together.
            Animation in = new AlphaAnimation(0f, 1f);
            in.setDuration(300);
            if (((VideoPlayer) playerController.primary).isFullScreen() && !isPortrait()) {
                centerPlayButton.setVisibility(GONE);
            } else {
                centerPlayButton.setVisibility(VISIBLE);
                centerPlayButton.startAnimation(in);
            }
            rootContainer.setVisibility(VISIBLE);
            rootContainer.startAnimation(in);
            getBottomViewHeight();
            animateBottomTransition();
        } else {
            setSettingVisible(false, animation);
            centerPlayButton.setVisibility(GONE);
            // With an animation, the bottom bar's height is animated from its current value to 0,
            // and a listener finishes the hide at the end; without one, the root hides at once.
            if (animation != null) {
                ValueAnimator progressAnim = createProgressAnimator(bottomContainer.getHeight(), 0);
                progressAnim.addListener(new HideOnEndListener(this, 1));
                progressAnim.start();
            } else {
                rootContainer.setVisibility(GONE);
                animateBottomTransition();
            }
        }
    }

    private void getBottomViewHeight() {
        bottomContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                bottomContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * Animates an int between the two values and hands each frame to an updater bound to this
     * view.
     */
    public ValueAnimator createProgressAnimator(final int startProgress, final int endProgress) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startProgress, endProgress);
        valueAnimator.addUpdateListener(new AnimatedViewUpdater(this, 2));
        return valueAnimator;
    }

    /**
     * 监听事件回调
     * */
    public void setCallback(LifecycleListener callback) {
        this.callback = callback;
    }

    @Override
    public void setProgress(int totalDuration, int currentPosition) {
        // Reads the buffered percentage only when a controller is attached; otherwise it is 0.
        int bufferedPercent = playerController == null ? 0 : ((VideoPlayer) playerController.primary).getBufferedPercentage();
        long total = Math.max(0, totalDuration);
        long current = Math.max(0, currentPosition);
        boolean validDuration = total > 0;
        long secondary = 0;
        if (validDuration) {
            // The buffered position is clamped between the current position and the total. For
            // example, total 200000 ms at 50% gives 100000, and with the current position at
            // 120000 the result becomes 120000. A cached value whose key matches the total
            // replaces the percentage estimate before that clamp.
            secondary = total * Math.max(0, Math.min(100, bufferedPercent)) / 100;
            Long cached = (Long) progressState.value;
            if (cached != null && progressState.key == total) {
                secondary = cached.longValue();
            }
            secondary = Math.min(total, Math.max(Math.max(0, current), secondary));
        }
        updateTimeAndProgress(totalDuration, currentPosition, secondary);
    }

    /**
     * Value 1 shows the open icon and any other value the closed icon; the value is stored as the
     * tag and the callback is told whether the tag is 1, so callback must be set first.
     */
    public void setDanmakuControl(Integer danmakuControl) {
        if (danmakuControl == 1) {
            danmakuControlButton.setImageResource(R.drawable.icon_danmaku_open_new);
        } else {
            danmakuControlButton.setImageResource(R.drawable.icon_danmaku_close);
        }
        danmakuControlButton.setTag(danmakuControl);

        // 设置控件的状态
        callback.setActive(((int) danmakuControlButton.getTag()) == 1);
    }

    public void setVerticalSettingCallback(StateListener callback) {
        this.verticalSettingCallback = callback;
    }

    /**
     * 底部数据的过度动画
     */
    public void animateBottomTransition() {
        dpToPx(12);
        dpToPx(8);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipsContainer.getLayoutParams();
        if (layoutParams != null) {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new Fade());
            transitionSet.addTransition(new Slide(Gravity.BOTTOM));
            TransitionManager.beginDelayedTransition(bottomContainer, transitionSet);
        }
    }

    /**
     * 对控制器的标签进行设置
     * 重新设置横屏UI的样式
     * */
    public void refreshOrientationLayout() {
        Activity activity = ActivityUtils.findActivity(getContext());
        Log.d("TAG", "commonFunction");
        if (activity == null) {
            return;
        }
        // Compact embedded mode applies only outside full screen and returns before the portrait
        // and landscape handling, and before the final inset padding.
        if (compactEmbeddedControls && !((VideoPlayer) playerController.primary).isFullScreen()) {
            controllerView.setVisibility(GONE);
            updateSourceShortcut();
            settingVertical.setVisibility(GONE);
            danmakuLayout.setVisibility(GONE);
            fullscreenButton.setVisibility(VISIBLE);
            switchScreenButton.setText("横屏");
            verticalScreen = false;
            contentContainer.setPadding(0, 0, 0, 0);
            bottomAbove.setPadding(0, 0, 0, 0);
            fullscreenControllerView.setPadding(0, 0, 0, 0);
            selectView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipsContainer.getLayoutParams();
            int leftMargin = dpToPx(20);
            // Resets the layout params only when the margin differs, to avoid an extra layout
            // pass.
            if (layoutParams.leftMargin != leftMargin) {
                layoutParams.leftMargin = leftMargin;
                tipsContainer.setLayoutParams(layoutParams);
            }
            return;
        }
        // 获取刘海屏的高度
        ((ControllerView) playerController.secondary).getCutoutHeight();
        if (isPortrait()) {
            Log.d("TAG", "Potrait");
            switchScreenButton.setText("横屏");
            if (((VideoPlayer) playerController.primary).isFullScreen()) {
                fullscreenButton.setVisibility(GONE);
                // In full-screen portrait both bars get 30 dp of right padding.
                bottomAbove.setPadding(0, 0, dpToPx(30), 0);
                fullscreenControllerView.setPadding(0, 0, dpToPx(30), 0);
            } else {
                fullscreenButton.setVisibility(VISIBLE);
                bottomAbove.setPadding(0, 0, 0, 0);
            }
            updateSourceShortcut();
            danmakuLayout.setVisibility(GONE);
            if (((VideoPlayer) playerController.primary).isFullScreen()) {
                setSettingVisible(false, null);
                controllerView.setVisibility(VISIBLE);
                verticalScreen = true;
            } else {
                verticalScreen = false;
                // 设置控件不可见
                settingVertical.setVisibility(GONE);
                controllerView.setVisibility(GONE);
            }
            contentContainer.setPadding(0, 0, 0, 0);

            LinearLayout.LayoutParams layoutParams
                    = (LinearLayout.LayoutParams) tipsContainer.getLayoutParams();
            layoutParams.leftMargin = dpToPx(20);
            tipsContainer.setLayoutParams(layoutParams);
        } else {
            Log.d("TAG", "Landscape");
            controllerView.setVisibility(VISIBLE);
            switchScreenButton.setText("竖屏");
            updateSourceShortcut();
            centerPlayButton.setVisibility(GONE);
            settingVertical.setVisibility(GONE);
            fullscreenButton.setVisibility(GONE);
            danmakuLayout.setVisibility(VISIBLE);
            verticalScreen = false;
            // Stable overlays leave the content unpadded, and applyContentPadding below then sets
            // insets instead of the fixed 82 px and 58 dp side padding.
            if (stableOverlayAnimations) {
                contentContainer.setPadding(0, 0,
                        0, 0);
            } else {
                contentContainer.setPadding(82, 0, dpToPx(58), 0);
            }
            bottomAbove.setPadding(0, 0, 0, 0);
            fullscreenControllerView.setPadding(0, 0, 0, 0);
            selectView.setPadding(0, 0, 0, 0);

            LinearLayout.LayoutParams layoutParams
                    = (LinearLayout.LayoutParams) tipsContainer.getLayoutParams();
            layoutParams.leftMargin = dpToPx(58);
            tipsContainer.setLayoutParams(layoutParams);
        }
        // Runs after every branch, so a hidden orientation control overrides the visibility each
        // branch gave the full-screen button.
        if (!orientationControlVisible) {
            fullscreenButton.setVisibility(GONE);
        }
        // When stable overlays or any safe inset apply, applyContentPadding replaces the content
        // padding set above.
        if (stableOverlayAnimations || safeBottomInset > 0 || safeLeftInset > 0 || safeRightInset > 0) {
            applyContentPadding();
        }
    }

    /**
     * Safe-area insets in pixels, kept non-negative by setHostSafeBottomInset and read by
     * applyContentPadding.
     */
    public int safeBottomInset = 0;
    public int safeLeftInset = 0;
    public int safeRightInset = 0;

    /**
     * 刷新控制 UI 的显示。
     */
    public void refreshControls() {
        if (playerController == null) {
            return;
        }
        refreshOrientationLayout();
        if (playerController != null && ((ControllerView) playerController.secondary).showing) {
            setSettingVisible(portraitControlsEnabled, null);
        }
        if (!orientationControlVisible && fullscreenButton != null) {
            fullscreenButton.setVisibility(GONE);
        }
        updateExtraViews();
    }

    /**
     * In full screen, content is padded on the left, right and bottom by the safe insets and the
     * inner bars lose their padding; otherwise only the bottom inset is applied.
     */
    public void applyContentPadding() {
        mainRoot.setPadding(0, 0, 0, 0);
        if (playerController != null && ((VideoPlayer) playerController.primary).isFullScreen()) {
            contentContainer.setPadding(safeLeftInset, 0, safeRightInset, safeBottomInset);
            bottomAbove.setPadding(0, 0, 0, 0);
            fullscreenControllerView.setPadding(0, 0, 0, 0);
        } else {
            contentContainer.setPadding(0, 0, 0, safeBottomInset);
        }
    }

    /**
     * The two labels are looked up on each call and skipped when the layout has no such view.
     */
    public void updateExtraViews() {
        if (fullScreenContainer != null) {
            fullScreenContainer.setVisibility(orientationControlVisible ? VISIBLE : GONE);
        }
        View fullLabel = findViewById(R.id.tv_vertical_fullscreen_label);
        if (fullLabel != null) {
            fullLabel.setVisibility(orientationControlVisible ? VISIBLE : GONE);
        }
        if (nextButton != null) {
            nextButton.setVisibility(portraitNextVisible ? VISIBLE : GONE);
        }
        View nextLabel = findViewById(R.id.tv_vertical_next_label);
        if (nextLabel != null) {
            nextLabel.setVisibility(portraitNextVisible ? VISIBLE : GONE);
        }
    }

    public void updateSourceShortcut() {
        // 仅在允许显示且处于全屏时显示切换线路按钮
        if (switchSourceButton == null || playerController == null) {
            return;
        }
        // Visible only when the host allows it and the player is full screen.
        switchSourceButton.setVisibility(sourceShortcutVisible
                && ((VideoPlayer) playerController.primary).isFullScreen() ? VISIBLE : GONE);
    }

    public void setHostPortraitControlsEnabled(boolean enabled) {
        portraitControlsEnabled = enabled;
        if (playerController != null) {
            refreshControls();
        }
    }

    public void setHostSourceShortcutVisible(boolean visible) {
        sourceShortcutVisible = visible;
        updateSourceShortcut();
    }

    /**
     * Resets the dedup state so the next onVisibilityChanged is treated as a first show, bumps the
     * token that was handed to any pending fade-out, and cancels animations still running from the
     * previous mode.
     */
    public void setHostStableOverlayAnimations(boolean enabled) {
        stableOverlayAnimations = enabled;
        // 清上一轮动画状态
        transitionToken++;
        lastShownState = null;
        if (controlsAnimator != null) {
            controlsAnimator.cancel();
        }
        if (enabled) {
            // Removes the layout transition from the main root when stable overlays are enabled,
            // so layout changes there don't animate alongside the alpha fades.
            mainRoot.setLayoutTransition(null);
        }
        mainRoot.animate().cancel();
        mainRoot.clearAnimation();
        rootContainer.animate().cancel();
        rootContainer.clearAnimation();
    }

    public boolean getIsVerticalScreen() {
        return verticalScreen;
    }

    public void setHostOrientationControlVisible(boolean visible) {
        orientationControlVisible = visible;
        if (fullscreenButton != null) {
            fullscreenButton.setVisibility(visible ? VISIBLE : GONE);
        }
        updateExtraViews();
    }

    public void setHostPortraitNextVisible(boolean visible) {
        portraitNextVisible = visible;
        updateExtraViews();
    }

    /**
     * Negative values become 0; the left and right insets are clamped the same way before the
     * padding is reapplied.
     */
    public void setHostSafeBottomInset(int bottomInset) {
        int leftInset = safeLeftInset;
        int rightInset = safeRightInset;
        safeLeftInset = Math.max(0, leftInset);
        safeRightInset = Math.max(0, rightInset);
        safeBottomInset = Math.max(0, bottomInset);
        applyContentPadding();
    }

    /**
     * Refreshes only when the flag actually changes and a controller is attached.
     */
    public void setHostCompactEmbeddedControls(boolean enabled) {
        if (compactEmbeddedControls != enabled) {
            compactEmbeddedControls = enabled;
            if (playerController != null) {
                refreshControls();
            }
        }
    }

    /**
     * Applies only when the pause button sits in a RelativeLayout; negative values become 0, and
     * params are reset only when the margin changes.
     */
    public void setHostFullscreenPauseMarginStart(int marginStart) {
        if (pauseButton != null && pauseButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pauseButton.getLayoutParams();
            int value = Math.max(0, marginStart);
            if (params.getMarginStart() != value) {
                params.setMarginStart(value);
                pauseButton.setLayoutParams(params);
            }
        }
    }

    /**
     * 播放生命周期的回调
     * */
    public void setOnPlaybackStateChangeListener(PlaybackStateChangeListener listener){
    }

    /**
     * 监听时间事件
     * */
    public void setOnProgressChangeListener(ProgressChangeListener listener){
    }

    // --- SeekBar.OnSeekBarChangeListener ---
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user drags update the time label, scaling progress by the duration over the bar
        // max. For example, progress 250 of max 1000 on a 120000 ms video shows 30000 ms. The seek
        // itself waits for onStopTrackingTouch.
        if (fromUser) {
            long newPosition = (((VideoPlayer) playerController.primary).getDuration() * progress) / seekBar.getMax();
            if (currTimeView != null) {
                currTimeView.setText(ActivityUtils.formatTime((int) newPosition));
                callback.onPause();
            }
        }
    }

    /**
     * Sets userSeeking, cancels the main bar animation, stops progress polling and stops the
     * overlay's auto-hide, so nothing moves the thumb or hides the controls while it is dragged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        userSeeking = true;
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        playerController.stopProgress();
        ((ControllerView) playerController.secondary).stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        MultiHandler c = playerController;
        // Converts the released position to milliseconds the same way as onProgressChanged, seeks
        // there, then clears userSeeking and restarts polling and the auto-hide.
        long newPosition = (((VideoPlayer) c.primary).getDuration() * bar.getProgress()) / seekBar.getMax();
        c.seekTo((int) newPosition);
        userSeeking = false;
        playerController.startProgress();
        ((ControllerView) playerController.secondary).startFadeOut();
    }

    // --- 主进度条 UI 更新引擎 (内部方法) ---
    public void updateTimeAndProgress(int totalDuration, int currentPosition, long bufferedPosition) {
        if (totalDuration > 0) {
            int clamped = Math.max(0, currentPosition);
        }
        // Skipped entirely while the user is seeking. A zero or negative duration disables the bar
        // and leaves its progress as it was.
        if (!userSeeking) {
            if (seekBar != null) {
                if (totalDuration <= 0) {
                    seekBar.setEnabled(false);
                } else {
                    seekBar.setEnabled(true);
                    // Position as a fraction of the bar max, e.g. 30000 of 120000 ms on a max of
                    // 1000 gives 250.
                    int progress = (int) (currentPosition * 1.0 / totalDuration * seekBar.getMax());
                    updateProgressBar(progress, false);
                }
                if (totalDuration > 0) {
                    // The buffered bar never draws below the played position or past the total,
                    // rounded to the nearest bar step.
                    int effectiveBuffered = (int) Math.round(Math.max(currentPosition, Math.min(totalDuration, bufferedPosition)) * 1.0 / totalDuration * seekBar.getMax());
                    updateProgressBar(effectiveBuffered, true);
                }
            }
            if (totalTimeView != null) {
                totalTimeView.setText(ActivityUtils.formatTime(totalDuration));
            }
            if (currTimeView != null) {
                currTimeView.setText(ActivityUtils.formatTime(currentPosition));
            }
        }
    }

    /**
     * 更新进度条的进度
     * */
    public void updateProgressBar(int progress, boolean isSecondary) {
        // Any running animation on the same bar is cancelled first, so a new value always wins
        // over an older one. The bar is set directly when the view is detached, when the value
        // moves backward, or when it jumps by more than a twelfth of the max. With max 1000 that
        // threshold is 83, so 250 to 260 animates and 250 to 400 snaps.
        int max = seekBar.getMax();
        int clamped = Math.max(0, Math.min(max, progress));
        int current = isSecondary ? seekBar.getSecondaryProgress() : seekBar.getProgress();
        if (isSecondary) {
            if (secondaryProgressAnimator != null) secondaryProgressAnimator.cancel();
        } else if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (current == clamped) return;
        if (!isAttachedToWindow()) {
            if (isSecondary) {
                seekBar.setSecondaryProgress(clamped);
            } else {
                seekBar.setProgress(clamped);
            }
            return;
        }
        if (clamped < current || Math.abs(clamped - current) > max / 12) {
            if (isSecondary) {
                seekBar.setSecondaryProgress(clamped);
            } else {
                seekBar.setProgress(clamped);
            }
            return;
        }
        ValueAnimator anim = ValueAnimator.ofInt(current, clamped);
        // Animates with deceleration over 420 ms for the main bar or 360 ms for the buffered bar,
        // and keeps the animator so the next update or a state reset can cancel it.
        anim.setDuration(isSecondary ? 360 : 420);
        anim.setInterpolator(new android.view.animation.DecelerateInterpolator());
        anim.addUpdateListener(new ProgressUpdateListener(this, isSecondary));
        anim.addListener(new ProgressAnimationListener(this, isSecondary));
        if (isSecondary) {
            secondaryProgressAnimator = anim;
        } else {
            progressAnimator = anim;
        }
        anim.start();
    }

    /**
     * 切换屏幕的样式
     */
    public void toggleFullscreen() {
        Activity activity = ActivityUtils.findActivity(getContext());
        MultiHandler handler = playerController;
        VideoPlayer player = (VideoPlayer) handler.primary;
        if (activity != null && !activity.isFinishing()) {
            int[] wh = player.getVideoSize();
            int w = wh[0];
            int h = wh[1];
            if (player.isFullScreen()) {
                // 横转竖
                handler.stopFullScreen();
                if (w > h) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else {
                // 竖转横
                handler.startFullScreen();
                if (w > h) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
        refreshOrientationLayout();
    }

    /**
     * The settings panel can appear only in full-screen portrait; any other mode hides it
     * regardless of visible. Extra views are reapplied either way.
     */
    public void setSettingVisible(Boolean visible, Animation animation) {
        // 仅全屏竖屏态显示设置面板
        if (((VideoPlayer) playerController.primary).isFullScreen() && isPortrait()) {
            settingVertical.setVisibility(visible ? VISIBLE : GONE);
            if (visible && animation != null) {
                settingVertical.startAnimation(animation);
            }
        } else {
            settingVertical.setVisibility(GONE);
        }
        updateExtraViews();
    }

}
