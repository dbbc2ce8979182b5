/*
 * Extends the standard controls overlay with the entry points the host drives. Most setters store
 * a callback or flag, and the callback setters also pass it to the matching child view. Many other
 * methods forward to the base view's loading overlay, tip, toast, theme, scale and inset methods.
 * show and hide record whether the controls are visible, refresh the pause overlay from that flag
 * and playState, and then notify the visibility callback. setProgress runs the base progress
 * update first and then the host's per-tick callback.
 */
package app.player;

import android.app.Activity;
import android.widget.FrameLayout;

import callback.LifecycleListener;
import callback.StateListener;
import overlay.PauseOverlayView;
import player.control.ErrorCallback;
import player.control.TitleListener;

/**
 * The embedded player's controller: the standard controls plus what the host drives -- the
 * loading/resolving overlay, the transition text, notices with an action, the error state, the
 * pause mark, safe insets, the minimal mode and the immediate-switch button of the resolving
 * countdown.
 */
public class NativePlayerController extends StandardControllerView {
    public final Activity activity;
    public final PauseOverlayView pauseOverlay;
    /**
     * Written only by show() and hide(), and copied into the pause overlay on each
     * refreshPauseOverlay.
     */
    public boolean controlsShowing;
    public boolean stableOverlayAnimations;
    public ControlVisibilityCallback controlVisibilityCallback;
    public Runnable resolvingImmediateSwitchCallback;
    public boolean resolvingImmediateSwitchAvailable;
    /**
     * Cleared by showResolving each time a new resolving screen opens.
     */
    public boolean countdownFinished;
    public Runnable danmakuSettingsCallback;
    public final android.widget.TextView danmakuSettingsButton;
    public boolean enableOrientation;
    public boolean minimalMode;
    public String currentSourceLabel;
    /**
     * The four theme colours are stored by applyTheme; there only the accent is also pushed to the
     * danmaku view.
     */
    public int accentColor;
    public int backgroundColor;
    public int textColor;
    public int secondaryTextColor;
    public boolean initialized;
    /** Runs on every progress tick (each second while playing): the host's auto-skip check. */
    public Runnable progressCallback;

    public NativePlayerController(Activity activity) {
        super(activity);
        this.activity = activity;
        // Added after the base constructor's children, so the pause overlay draws above them until
        // a later bringToFront moves another view up.
        pauseOverlay = new PauseOverlayView(activity);
        addView(pauseOverlay, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // This replaces the click listener the base constructor set on the tip button, so clicks
        // go through ClickDispatcher with code 4's sibling code 3 instead of running
        // actionTipCallback directly.
        actionTipButton.setOnClickListener(new ClickDispatcher(this, 3));
        // The danmaku row's settings button opens the host's danmaku settings popup.
        danmakuSettingsButton = new android.widget.TextView(activity);
        danmakuSettingsButton.setText("弹幕设置");
        danmakuSettingsButton.setOnClickListener(new ClickDispatcher(this, 4));
        portraitPanel.danmakuLayout.addView(danmakuSettingsButton);
    }

    @Override
    public int setProgress() {
        // The base update runs first, so the host callback sees the position and controls already
        // refreshed for this tick.
        int position = super.setProgress();
        if (progressCallback != null) {
            progressCallback.run();
        }
        return position;
    }

    /**
     * Unlike the base setCallbacks, which matches by instanceof, each typed setter stores the
     * callback and also registers it on its child view.
     */
    public void setTitleCallback(TitleListener listener) {
        titleCallback = listener;
        titleView.setCallback(listener);
    }

    public void setBottomCallback(LifecycleListener listener) {
        controlCallback = listener;
        portraitPanel.setCallback(listener);
    }

    public void setVerticalCallback(StateListener listener) {
        settingCallback = listener;
        portraitPanel.setVerticalSettingCallback(listener);
    }

    public void setGestureCallback(TouchListener listener) {
        touchListener = listener;
    }

    public void setErrorViewCallback(ErrorCallback listener) {
        errorCallback = listener;
        errorView.setCallback(listener);
    }

    public void setStableOverlayAnimations(boolean stable) {
        stableOverlayAnimations = stable;
    }

    public void setControlVisibilityCallback(ControlVisibilityCallback callback) {
        controlVisibilityCallback = callback;
    }

    public void setResolvingImmediateSwitchCallback(Runnable callback) {
        resolvingImmediateSwitchCallback = callback;
    }

    public void setResolvingImmediateSwitchAvailable(boolean available) {
        resolvingImmediateSwitchAvailable = available;
    }

    public void setDanmakuSettingsCallback(Runnable callback) {
        danmakuSettingsCallback = callback;
    }

    public void setEnableOrientation(boolean enable) {
        enableOrientation = enable;
    }

    /** Called once, after the callbacks are set. */
    public void initialize() {
        // The flag is set before the refresh, so code that reads it during hideLoading or
        // refreshOverlay already sees the controller as initialized.
        initialized = true;
        hideLoading();
        // refreshLayout returns early while no control wrapper is attached, but the pause overlay
        // is still refreshed.
        refreshOverlay();
    }

    @Override
    public void show() {
        super.show();
        // The flag must be updated before refreshPauseOverlay, which copies it into the overlay.
        controlsShowing = true;
        refreshPauseOverlay();
        // The visibility callback is optional; with none set, only the overlay changes.
        if (controlVisibilityCallback != null) {
            controlVisibilityCallback.onTriggered();
        }
    }

    @Override
    public void hide() {
        super.hide();
        // Same order as show(): the flag first, then the overlay, then the host is notified.
        controlsShowing = false;
        refreshPauseOverlay();
        if (controlVisibilityCallback != null) {
            controlVisibilityCallback.onTriggered();
        }
    }

    public void setCurrentSourceLabel(String label) {
        currentSourceLabel = label;
    }

    public void setMinimalMode(boolean minimal) {
        minimalMode = minimal;
        // Minimal mode hides the panel's danmaku controls (setDanmakuControl(0)), and leaving it
        // shows them again.
        setDanmakuControlsVisible(!minimal);
        refreshOverlay();
    }

    public void setLoadingOverlay(String title, String detail, boolean visible) {
        // With visible false the title and detail are ignored and the overlay is hidden.
        showLoading(title, detail, visible);
    }

    /** The resolving screen of a blocking replacement: loading overlay with the title and detail. */
    public void showResolving(String title, String detail) {
        countdownFinished = false;
        showLoading(title, detail, true);
    }

    /** The text shown while switching; persistent stays until the next state. */
    public void showTransitionText(String text, boolean persistent) {
        // Null or empty text shows nothing, and any tip or toast already on screen keeps its own
        // timer.
        if (text == null || text.isEmpty()) {
            return;
        }
        if (persistent) {
            // Persistent text becomes an action tip whose pending task is posted after 6000 ms;
            // other text becomes a toast whose task is posted after 1800 ms.
            showActionTip(text, 6000L);
        } else {
            showToast(text);
        }
    }

    public void showNotice(String text, boolean persistent, String actionLabel, Runnable action, boolean dismissible) {
        // dismissible arrives as showMessage's last parameter; a non-null action forces the tip
        // form even when persistent is false.
        showMessage(text, persistent, actionLabel, action, dismissible);
    }

    public void hideNotice() {
        hideActionTip();
    }

    public void showErrorMessage(String message) {
        showToast(message);
    }

    public void showErrorState() {
        // The loading overlay and prepare spinner are hidden first, so they do not cover the error
        // view.
        hideLoading();
        setPlayState(cc.h_2.STATE_ERROR);
    }

    public void applyTheme(int accent, int background, int text, int secondaryText) {
        accentColor = accent;
        backgroundColor = background;
        textColor = text;
        secondaryTextColor = secondaryText;
        danmakuView.setThemeAccent(accent);
    }

    public void applyScreenScaleMode(int mode) {
        applyScreenScale(mode);
    }

    public void setDanmakuPlaybackRate(float rate) {
        danmakuView.setPlaybackRate(rate);
    }

    public void setSafeInsets(int left, int top, int right, int bottom) {
        applyInsets(left, top, right, bottom);
    }

    public boolean isCompactLayout() {
        return isCompact();
    }

    /** Re-lays out the controls for the current presentation. */
    public void refreshOverlay() {
        refreshLayout();
        refreshPauseOverlay();
    }

    public void refreshPauseOverlay() {
        // paused is true only for the paused state, so any other state, error included, clears the
        // mark.
        pauseOverlay.paused = playState == cc.h_2.STATE_PAUSED;
        pauseOverlay.controlsShowing = controlsShowing;
        pauseOverlay.refresh();
    }
}
