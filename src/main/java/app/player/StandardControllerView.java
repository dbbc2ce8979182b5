/*
 * Builds the player's control overlay. The controller components are registered through
 * addControlComponent, while the toast, action tip, loading overlay and speed hint are plain
 * children that start hidden. Timed work runs as ViewAnimationTask step codes posted on this view
 * (theme, loading tick, insets, toast and tip timers), and release cancels the pending ones.
 * Touches reach a GestureDetector for single and double taps, performLongClick starts a long press
 * through touchListener, and onInterceptTouchEvent ends it. Callbacks arrive through setCallbacks
 * or the subclass's typed setters and are both stored here and passed to the child views.
 */
package app.player;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.danmaku.DanmakuSettings;
import app.danmaku.DanmakuView;
import app.danmaku.WindowRequestListener;
import callback.LifecycleListener;
import callback.StateListener;
import player.control.CompleteView;
import player.control.ErrorCallback;
import player.control.ErrorView;
import player.control.GestureControlView;
import player.control.PrepareView;
import player.control.TitleListener;
import player.control.TitleView;
import player.control.VodControlView;

/**
 * The player's controls overlay (DKPlayer StandardVideoController style): prepare/loading view,
 * title bar, portrait and landscape control panels, gestures, completion and error views, the
 * danmaku layer, and the controller's own toast, action tip, loading overlay and speed hint.
 */
public class StandardControllerView extends controller.ControllerView {
    public final PrepareView prepareView;
    public final TitleView titleView;
    public final VodControlView portraitPanel;
    public final VodControlView progressTimeline;
    public final GestureControlView gestureView;
    public final CompleteView completeView;
    public final ErrorView errorView;
    public DanmakuView danmakuView;
    public TitleListener titleCallback;
    public LifecycleListener controlCallback;
    public StateListener settingCallback;
    public ErrorCallback errorCallback;
    public TouchListener touchListener;
    public final TextView toastText;
    public final LinearLayout actionTipLayout;
    public final TextView actionTipText;
    /** The tip's action button (label and action of showMessage); actionTipCallback is its action. */
    public final TextView actionTipButton;
    public Runnable actionTipCallback;
    public Runnable actionTipHide;
    private Runnable toastHide;
    private Runnable loadingRefresh;
    public final LinearLayout loadingLayout;
    public final TextView loadingTitle;
    public final TextView loadingMessage;
    public final LinearLayout hintLayout;
    public final TextView hintText;
    public ObjectAnimator[] barAnimators;
    public boolean bottomBarShowPending;
    public boolean bottomBarRequested;
    public boolean lightweightTransition;
    public boolean embeddedPresentation;
    public boolean longPressActive;
    public int screenScaleMode;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int loadingProgress;
    public String speedText;
    /** Single tap toggles the controls; double tap seeks 10 s by side (ripple panel) or toggles play. */
    public final android.view.GestureDetector tapDetector;

    public StandardControllerView(Context context) {
        super(context);
        prepareView = new PrepareView(context);
        prepareView.setCallback(new app.scan.CallbackAdapter(7, this));
        titleView = new TitleView(context);
        portraitPanel = new VodControlView(context);
        // An alias of portraitPanel, not a second panel.
        progressTimeline = portraitPanel;
        gestureView = new GestureControlView(context);
        completeView = new CompleteView(context);
        errorView = new ErrorView(context, null);
        danmakuView = new DanmakuView(context);
        // Index 0 puts the danmaku layer below every child added later, so comments never cover
        // the controls.
        addView(danmakuView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addControlComponent(danmakuView, completeView, errorView, prepareView, titleView, portraitPanel, gestureView);

        toastText = new TextView(context);
        toastText.setTextColor(Color.WHITE);
        toastText.setPadding(dp(12), dp(6), dp(12), dp(6));
        // ARGB colour: black at alpha 0xB3, about 70 % opaque; the speed hint uses 0x99, about 60
        // %.
        toastText.setBackground(round(0xB3000000));
        toastText.setVisibility(GONE);
        addView(toastText, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        actionTipLayout = new LinearLayout(context);
        actionTipLayout.setBackground(round(0xB3000000));
        actionTipLayout.setPadding(dp(12), dp(6), dp(12), dp(6));
        actionTipText = new TextView(context);
        actionTipText.setTextColor(Color.WHITE);
        actionTipLayout.addView(actionTipText);
        actionTipButton = new TextView(context);
        actionTipButton.setTextColor(Color.WHITE);
        actionTipButton.setPadding(dp(12), 0, 0, 0);
        actionTipButton.setVisibility(GONE);
        // A tip without an action has a null callback, so a click does nothing.
        actionTipButton.setOnClickListener(v -> {
            if (actionTipCallback != null) {
                actionTipCallback.run();
            }
        });
        actionTipLayout.addView(actionTipButton);
        actionTipLayout.setVisibility(GONE);
        FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        // The tip sits 16 dp from the left and 72 dp above the bottom edge.
        tipParams.setMargins(dp(16), 0, 0, dp(72));
        addView(actionTipLayout, tipParams);

        loadingLayout = new LinearLayout(context);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.addView(new ProgressBar(context));
        loadingTitle = new TextView(context);
        loadingTitle.setTextColor(Color.WHITE);
        loadingLayout.addView(loadingTitle);
        loadingMessage = new TextView(context);
        // The detail line is white at alpha 0xCC, about 80 %, so it reads as secondary to the
        // title.
        loadingMessage.setTextColor(0xCCFFFFFF);
        loadingLayout.addView(loadingMessage);
        loadingLayout.setVisibility(GONE);
        addView(loadingLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        hintLayout = new LinearLayout(context);
        hintLayout.setBackground(round(0x99000000));
        hintLayout.setPadding(dp(12), dp(4), dp(12), dp(4));
        hintText = new TextView(context);
        hintText.setTextColor(Color.WHITE);
        hintLayout.addView(hintText);
        hintLayout.setVisibility(GONE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        hintParams.topMargin = dp(48);
        addView(hintLayout, hintParams);
        // post() defers the theme step until after construction, when the queued task runs on the
        // UI thread.
        post(new ViewAnimationTask(this, 2));
        // Clickable and long-clickable are needed for View's own touch handling to call
        // performLongClick.
        setClickable(true);
        setLongClickable(true);
        tapDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector's onTouchEvent report the gesture
                // start as handled.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // GestureDetector confirms a single tap only after the double-tap timeout, so a
                // double tap never also toggles the controls.
                if (showing) {
                    hideControls();
                } else {
                    showControls();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleTapAt(e.getX());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs before super so it sees every event even when super consumes it, and
        // either one handling the event is enough.
        boolean handled = tapDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }

    /**
     * With double-tap seek on, starts the gesture view's seek burst on the tapped side (left half
     * back, right half forward): step 1, 10 s seek, the side's panel and ripple shown; further
     * double taps on the ripple add steps until its 1-s end task runs. Otherwise toggles play.
     */
    public void onDoubleTapAt(float x) {
        // With no player attached, a double tap does nothing at all.
        if (mediaPlayer == null) {
            return;
        }
        GestureControlView g = gestureView;
        if (!g.doubleTapSeekEnabled) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
            return;
        }
        // Left half seeks back: on a view 1080 px wide, x = 539 goes back and x = 540 goes
        // forward.
        boolean backward = x < getWidth() / 2f;
        g.hideSeekPanel(false);
        g.isBackward = backward;
        g.seekStep = 1;
        g.clickCount = 0;
        // The target is clamped to 0..duration, e.g. 4000 ms going back gives -6000, which seeks
        // to 0.
        long target = mediaPlayer.getCurrentPosition() + (backward ? -10000L : 10000L);
        mediaPlayer.seekTo(Math.max(0L, Math.min(target, mediaPlayer.getDuration())));
        if (backward) {
            g.backwardSpeedText.setText("-10 \u79d2");
            // The other side's panel is hidden, so only the tapped side's panel and ripple are
            // visible.
            g.fastRewindCard.setVisibility(GONE);
            GestureControlView.showSeekPanel(g.backRewindCard, g.backRewindLayout);
            g.backRipple.setVisibility(VISIBLE);
        } else {
            g.forwardSpeedText.setText("+10 \u79d2");
            g.backRewindCard.setVisibility(GONE);
            GestureControlView.showSeekPanel(g.fastRewindCard, g.fastRewindLayout);
            g.forwardRipple.setVisibility(VISIBLE);
        }
        g.handler.postDelayed(g.seekRunnable, 1000L);
    }

    public int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, dp(5) is 7.5 + 0.5 = 8.0, which gives 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private GradientDrawable round(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(6));
        return d;
    }

    /** Applies the overlay's colours (step 2 of ViewAnimationTask). */
    public static void applyTheme(StandardControllerView view) {
        view.setBackgroundColor(Color.TRANSPARENT);
        // A fixed default accent; NativePlayerController.applyTheme later replaces it with the
        // host's accent.
        view.danmakuView.setThemeAccent(0xFFFF7A00);
    }

    /**
     * One listener may implement several interfaces; each matching one is stored and wired, and
     * interfaces it lacks keep their earlier callbacks.
     */
    public void setCallbacks(Object listener) {
        if (listener instanceof TitleListener) {
            titleCallback = (TitleListener) listener;
            titleView.setCallback(titleCallback);
        }
        if (listener instanceof LifecycleListener) {
            controlCallback = (LifecycleListener) listener;
            portraitPanel.setCallback(controlCallback);
        }
        if (listener instanceof StateListener) {
            settingCallback = (StateListener) listener;
            portraitPanel.setVerticalSettingCallback(settingCallback);
        }
        if (listener instanceof ErrorCallback) {
            errorCallback = (ErrorCallback) listener;
            errorView.setCallback(errorCallback);
        }
        if (listener instanceof TouchListener) {
            touchListener = (TouchListener) listener;
        }
    }

    public void setTitle(String title) {
        titleView.setTitle(title);
    }

    public void showControls() {
        bottomBarRequested = true;
        show();
    }

    public void hideControls() {
        bottomBarRequested = false;
        hide();
    }

    /** Hides the controls again once the fade-out time has passed while playing. */
    public void checkAutoHide() {
        // Controls shown while paused or with no player stay up; fade-out starts only during
        // playback.
        if (showing && mediaPlayer != null && mediaPlayer.isPlaying()) {
            startFadeOut();
        }
    }

    public void showToast(String text) {
        toastText.setText(text);
        toastText.setAlpha(1f);
        toastText.setVisibility(VISIBLE);
        toastText.bringToFront();
        // The earlier toast's pending task is removed, so it cannot fire during the new toast's
        // 1800 ms.
        if (toastHide != null) {
            removeCallbacks(toastHide);
        }
        toastHide = new ViewAnimationTask(this, 5);
        postDelayed(toastHide, 1800L);
    }

    public void showActionTip(String text, long durationMs) {
        actionTipText.setText(text);
        actionTipLayout.setAlpha(1f);
        actionTipLayout.setVisibility(VISIBLE);
        actionTipLayout.bringToFront();
        // Same as for the toast: a new tip restarts its timer rather than inheriting the older
        // tip's remaining time.
        if (actionTipHide != null) {
            removeCallbacks(actionTipHide);
        }
        actionTipHide = new ViewAnimationTask(this, 6);
        postDelayed(actionTipHide, durationMs);
    }

    public void hideActionTip() {
        if (actionTipHide != null) {
            removeCallbacks(actionTipHide);
        }
        // Runs step 1 at once on the calling thread, not posted, after cancelling the timed task.
        new ViewAnimationTask(this, 1).run();
    }

    public void showSpeed(float speed, boolean longPress) {
        longPressActive = longPress;
        // For example, speed 2.0 shows "倍速播放中 2.0X" during a long press and "2.0X" otherwise.
        hintText.setText(longPress ? "倍速播放中 " + speed + "X" : speed + "X");
        hintLayout.setVisibility(VISIBLE);
        hintLayout.bringToFront();
        updateSpeed(speed, longPress);
    }

    public void updateSpeed(float speed, boolean longPress) {
        // Exactly 1.0 shows the plain label; any other rate shows e.g. "1.5X".
        speedText = speed == 1f ? "倍速" : speed + "X";
        danmakuView.setPlaybackRate(speed);
        // A normal speed update that arrives after a long press ends that state and hides the
        // hint.
        if (!longPress && longPressActive) {
            longPressActive = false;
            hintLayout.setVisibility(GONE);
        }
    }

    public void setSpeedText(String text) {
        speedText = text;
    }

    /** The progress of the 1-s tick: duration, position and buffered position in ms. */
    public void setProgress(long duration, long position, long buffered) {
        // Clamped into int range, e.g. a 3,000,000,000 ms duration becomes 2147483647 and a
        // negative one becomes 0; buffered is passed through as a long.
        portraitPanel.updateTimeAndProgress((int) Math.min(Integer.MAX_VALUE, Math.max(0L, duration)),
                (int) Math.min(Integer.MAX_VALUE, Math.max(0L, position)), buffered);
    }

    public void showLoading(String title, String message, boolean visible) {
        if (!visible) {
            hideLoading();
            return;
        }
        // Null text hides that line; an empty string keeps it visible but blank.
        loadingTitle.setText(title == null ? "" : title);
        loadingMessage.setText(message == null ? "" : message);
        loadingTitle.setVisibility(title == null ? GONE : VISIBLE);
        loadingMessage.setVisibility(message == null ? GONE : VISIBLE);
        // In a lightweight transition the texts are still set but the overlay stays hidden, so the
        // progress tick below does not start.
        loadingLayout.setVisibility(lightweightTransition ? GONE : VISIBLE);
        loadingLayout.bringToFront();
        refreshLoadingProgress();
    }

    public void showLoadingOverlay(String title, String message, boolean visible) {
        showLoading(title, message, visible);
    }

    public void updateOverlay(String title, String message, boolean visible) {
        showLoading(title, message, visible);
    }

    public void showLoadingMessage(String title, String message) {
        showLoading(title, message, true);
    }

    public void showPrepareLoading(String title, String message) {
        prepareView.showLoading();
        showLoading(title, message, true);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(GONE);
        prepareView.hideLoading();
    }

    /** Re-posts itself while the loading overlay is on screen (step 3). */
    public void refreshLoadingProgress() {
        if (loadingLayout.getVisibility() == VISIBLE) {
            // Cycles 0 to 99, so 99 wraps to 0.
            loadingProgress = (loadingProgress + 1) % 100;
            // Each tick posts a new task and keeps only the latest in loadingRefresh for release
            // to cancel; the loop stops once the overlay is no longer visible.
            loadingRefresh = new ViewAnimationTask(this, 3);
            postDelayed(loadingRefresh, 1000L);
        }
    }

    public void showMessage(String message, boolean persistent, String actionLabel, Runnable action, boolean error) {
        // A message with an action is a tip with the action's button.
        if (persistent || action != null) {
            showActionTip(message, 6000L);
            actionTipButton.setText(actionLabel);
            actionTipButton.setVisibility(action != null ? VISIBLE : GONE);
            // Replaced on every tip, so a tip without an action clears the previous tip's action.
            actionTipCallback = action;
        } else {
            showToast(message);
        }
    }

    public void setLightweightPlaybackTransition(boolean enabled) {
        lightweightTransition = enabled;
        if (enabled) {
            loadingLayout.setVisibility(GONE);
            // The flag is set before step 4 is posted, so that step finds the pending request when
            // it runs.
            bottomBarShowPending = true;
            post(new ViewAnimationTask(this, 4));
        }
    }

    public void updateTitleWidth() {
        titleView.requestLayout();
    }

    public void applyScreenScale(int mode) {
        screenScaleMode = mode;
        // The mode is stored either way, but it reaches the player only when the player is that
        // type.
        if (mediaPlayer instanceof cc.h_2) {
            ((cc.h_2) mediaPlayer).setScreenScaleType(mode);
        }
    }

    public void applyInsets(int left, int top, int right, int bottom) {
        insetLeft = left;
        insetTop = top;
        insetRight = right;
        insetBottom = bottom;
        // Each call posts step 7, which reads the fields when it runs, so rapid calls all apply
        // the latest insets.
        post(new ViewAnimationTask(this, 7));
    }

    /** Step 7: moves the title bar, panels and danmaku below the top inset. */
    public void applyTopInsets() {
        titleView.applyInsets(insetLeft, insetTop, insetRight);
        portraitPanel.setHostSafeBottomInset(insetBottom);
        danmakuView.setControlAvoidanceTopInset(insetTop);
    }

    public void refresh() {
        portraitPanel.refreshControls();
        refreshLayout();
    }

    public void refreshLayout() {
        // The panels read the player through the wrapper, which the VideoView attaches later.
        if (controlWrapper == null) {
            return;
        }
        portraitPanel.refreshOrientationLayout();
        titleView.adjustForVideoSize();
    }

    public boolean isCompact() {
        return embeddedPresentation;
    }

    public void setEmbeddedPresentation(boolean embedded) {
        embeddedPresentation = embedded;
        portraitPanel.setHostCompactEmbeddedControls(embedded);
        refreshLayout();
    }

    public void setOrientationControlVisible(boolean visible) {
        portraitPanel.setHostOrientationControlVisible(visible);
    }

    public void setScreenScaleControlVisible(boolean visible) {
        // Without a control wrapper the call is skipped and is not retried here.
        if (controlWrapper != null) {
            portraitPanel.setSettingVisible(visible, null);
        }
    }

    /** After the speed popup closes: hides the speed hint and shows the controls again. */
    public void reset() {
        hintLayout.setVisibility(GONE);
        longPressActive = false;
        showControls();
    }

    public void dispose() {
        // Disposing does exactly what reset does, which includes showing the controls again.
        reset();
    }

    public void release() {
        // Stops the progress and fade-out timers, turns danmaku off and removes the pending
        // loading, toast and tip tasks.
        stopProgress();
        stopFadeOut();
        danmakuView.setDanmakuEnabled(false);
        removeCallbacks(loadingRefresh);
        removeCallbacks(toastHide);
        removeCallbacks(actionTipHide);
    }

    public void setDoubleTapSeekEnabled(boolean enabled) {
        gestureView.setDoubleTapSeekEnabled(enabled);
    }

    public void onPlaying() {
        hideLoading();
        completeView.setVisibility(GONE);
        startProgress();
        // The controls that were shown before playing start to fade out now that playback runs.
        checkAutoHide();
    }

    public void onPaused() {
        // Pausing stops the fade-out, so controls stay up while paused.
        stopFadeOut();
    }

    public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void seekDanmaku(long positionMs) {
        DanmakuView.syncPosition(danmakuView, positionMs, 1);
    }

    public void setDanmakuEnabled(boolean enabled) {
        danmakuView.setDanmakuEnabled(enabled);
    }

    public void resetDanmaku() {
        danmakuView.setWindow(null);
    }

    public void setDanmakuUserSettings(DanmakuSettings settings) {
        danmakuView.setUserSettings(settings);
    }

    public void setDanmakuWindowRequestListener(Object listener) {
        danmakuView.setWindowRequestListener((WindowRequestListener) listener);
    }

    public void setDanmakuControlsVisible(boolean visible) {
        // Visible maps to 1 and hidden to 0.
        portraitPanel.setDanmakuControl(visible ? 1 : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Handled in intercept, which sees the up or cancel before any child consumes it, so a
        // long press always ends and its hint is hidden.
        if (longPressActive && touchListener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            touchListener.onLongPressEnd(event);
            longPressActive = false;
            hintLayout.setVisibility(GONE);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean performLongClick() {
        if (touchListener != null && mediaPlayer != null && mediaPlayer.isPlaying()) {
            // performLongClick has no event, so a synthetic down at (0, 0) with time 0 is passed
            // instead.
            touchListener.onLongPressStart(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0f, 0f, 0));
            longPressActive = true;
            return true;
        }
        // When not playing, or with no touch listener, the normal long-click handling applies.
        return super.performLongClick();
    }
}
