/*
 * Error overlay that appears on play state -1 and hides on state 0, showing an icon, a message
 * that stays hidden, and a countdown button. Its five buttons route through onClick to the
 * ErrorCallback given to setCallback; without a callback, every click is only logged. Orientation
 * callbacks resize the icon and pad the title, using the controller supplied by attach. Touch
 * dispatch stops the parent from intercepting until a move exceeds the touch slop, so taps reach
 * the buttons while drags can still go to the parent.
 */
package player.control;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baipiaozhe.R;

import xyz.doikki.videocontroller.component.CountdownProgressTextView;

import controller.ControlComponent;
import player.VideoPlayer;
import app.media.core.MultiHandler;
import app.playback.util.ActivityUtils;

public final class ErrorView extends FrameLayout implements ControlComponent, View.OnClickListener {
    public MultiHandler controller;
    public ImageView iconView;
    public TextView messageView;
    public CountdownProgressTextView countdownView;
    public ErrorCallback callback;

    /**
     * Position of the last ACTION_DOWN, which later moves are measured against.
     */
    public float downX, downY;

    public ErrorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setVisibility(View.GONE);
        android.view.LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_error_view, this, true);
        this.iconView = findViewById(R.id.iv_error_icon);
        this.messageView = findViewById(R.id.tv_error_message);
        this.countdownView = findViewById(R.id.tvCountCountDown);
        // All five buttons share this view as their listener, and onClick tells them apart by id.
        for (int id : new int[]{R.id.playErrorBack, R.id.tvCancel, R.id.tvRefresh, R.id.tvSwichResource, R.id.tvCountCountDown}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Converts dp to pixels with rounding, e.g. 56 dp at density 2.75 gives 154 px.
     */
    public final int toPixels(int i) {
        return Math.round(getContext().getResources().getDisplayMetrics().density * i);
    }

    @Override // controller.ControlComponent
    public final void onPlayStateChanged(int playState) {
        // State -1 shows the overlay on top but keeps the message text hidden. States other than
        // -1 and 0 leave the visibility unchanged.
        if (playState == -1) {
            bringToFront();
            setVisibility(View.VISIBLE);
            this.messageView.setVisibility(View.GONE);
        } else if (playState == 0) {
            setVisibility(View.GONE);
        }
    }

    @Override // controller.ControlComponent
    public final void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    public final void attach(MultiHandler controlWrapper) {
        this.controller = controlWrapper;
    }

    @Override // controller.ControlComponent
    public final void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN: record where the finger landed and ask the ancestors not to
        // intercept, so the gesture stays with this view.
        if (action == 0) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(motionEvent);
        } else if (action != 2) {
            return super.dispatchTouchEvent(motionEvent);
        } else {
            float abs = Math.abs(motionEvent.getX() - this.downX);
            float abs2 = Math.abs(motionEvent.getY() - this.downY);
            // Action 2 is ACTION_MOVE. Once either axis moves past the scaled touch slop, the
            // parent may intercept again; e.g. a 30 px horizontal drag against a 24 px slop
            // releases it. Moves within the slop keep the block in place.
            if (abs > ViewConfiguration.get(getContext()).getScaledTouchSlop() || abs2 > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.dispatchTouchEvent(motionEvent);
            }
            return super.dispatchTouchEvent(motionEvent);
        }
    }

    @Override // controller.ControlComponent
    public final void onPlayerStateChanged(int orientation) {
        // Codes other than 10 and 11 are ignored. Code 10 clears the title padding and uses a 36
        // dp icon; code 11 uses a 56 dp icon.
        if (orientation != 10) {
            if (orientation != 11) {
                return;
            }
            // This reads controller.primary, so attach must already have run.
            int requestedOrientation = ActivityUtils.findActivity(getContext()).getRequestedOrientation();
            // In full screen with landscape (0) or reverse landscape (8) requested, the title gets
            // 82 px left, 20 px top and 58 dp right padding. Otherwise it gets only 40 px of top
            // padding.
            if (((VideoPlayer) this.controller.primary).isFullScreen() && (requestedOrientation == 0 || requestedOrientation == 8)) {
                findViewById(R.id.error_title_view).setPadding(82, 20, toPixels(58), 0);
            } else {
                findViewById(R.id.error_title_view).setPadding(0, 40, 0, 0);
            }
            ViewGroup.LayoutParams layoutParams = this.iconView.getLayoutParams();
            layoutParams.width = toPixels(56);
            layoutParams.height = toPixels(56);
            // Setting the params back on the view is what applies the new size and triggers a new
            // layout pass.
            this.iconView.setLayoutParams(layoutParams);
            return;
        }
        findViewById(R.id.error_title_view).setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams layoutParams2 = this.iconView.getLayoutParams();
        layoutParams2.width = toPixels(36);
        layoutParams2.height = toPixels(36);
        this.iconView.setLayoutParams(layoutParams2);
    }

    @Override // controller.ControlComponent
    public final void setProgress(int duration, int position) {
    }

    @Override // controller.ControlComponent
    public View getView() {
        return this;
    }

    /**
     * Cancels the countdown animator only while it is running, after first storing needCallback on
     * the countdown view. The view is redrawn in every case.
     */
    public final void stopCountdown(Boolean needCallback) {
        CountdownProgressTextView countdownProgressTextView = this.countdownView;
        ValueAnimator valueAnimator = countdownProgressTextView.h0;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            countdownProgressTextView.k0 = needCallback;
            countdownProgressTextView.h0.cancel();
        }
        countdownProgressTextView.invalidate();
        Log.d("stopCountdown", "stopCountdown");
    }

    @Override
    public final void onClick(View view) {
        // Without a callback no button acts, including cancel, which itself never uses the
        // callback.
        if (this.callback == null) {
            Log.e("STitleView", "Callback is not set");
            return;
        }
        int id = view.getId();
        if (id == R.id.playErrorBack) {
            // Outside full screen, or when no Activity is found, back calls onBack. In full screen
            // it requests portrait, calls controller.play and then onErrorBack.
            Activity activity = ActivityUtils.findActivity(getContext());
            if (activity == null || !((VideoPlayer) this.controller.primary).isFullScreen()) {
                this.callback.onBack();
                return;
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.controller.play();
            this.callback.onErrorBack();
        } else if (id == R.id.tvCancel) {
            // Cancel only stops the countdown. Refresh notifies the host before stopping it, while
            // the countdown button stops it before confirming.
            stopCountdown(true);
        } else if (id == R.id.tvRefresh) {
            this.callback.onRefresh();
            stopCountdown(true);
        } else if (id == R.id.tvSwichResource) {
            this.callback.onSwitchResource();
        } else if (id == R.id.tvCountCountDown) {
            stopCountdown(true);
            this.callback.onCountdownConfirm();
        }
    }

    public void setCallback(ErrorCallback callback) {
        this.callback = callback;
    }
}
