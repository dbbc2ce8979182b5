/*
 * Adapts one set of player callback interfaces onto NativePlayerActivity, forwarding each callback
 * to the activity. Each callback reads the activity's playerView, controller, spec or
 * danmakuSession at call time. Where callbacks differ, a mode fixed at construction picks the
 * target, such as the sources or episodes tab and the orientation routine. Popups opened here are
 * stored in preloadTask or resolveTask, so the next call dismisses the previous one before showing
 * its own. A field the activity has not set yet makes the callback throw an uninitialized-property
 * exception rather than skip.
 */
package app.player;

import android.view.MotionEvent;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import app.bridge2.WebViewBridge;
import app.danmaku.DanmakuController;
import app.dlna.CallbackDispatcher;
import app.features.FeatureFlags;
import timer.SleepTimerAction;
import app.media.core.PlayerView;
import callback.LifecycleListener;
import callback.StateListener;
import player.control.ErrorCallback;
import player.control.TitleListener;

public final class PlayerActionHandler implements LifecycleListener, TouchListener, ErrorCallback, TitleListener, StateListener {
    /**
     * Changes behavior only in onSwitchResource and onFullScreenClick. onBack closes the player in
     * every mode.
     */
    public final int mode;
    public final NativePlayerActivity owner;

    public PlayerActionHandler(NativePlayerActivity nativePlayerActivity, int i) {
        this.mode = i;
        this.owner = nativePlayerActivity;
    }

    @Override
    public void onSwitchResource() {
        // Modes 0 and 2 open the sources tab; any other mode opens the episode list.
        switch (mode) {
            case 0:
                owner.showEpisodePicker(EpisodeDirectoryTab.SOURCES);
                break;
            case 2:
                owner.showEpisodePicker(EpisodeDirectoryTab.SOURCES);
                break;
            default:
                owner.showEpisodePicker(EpisodeDirectoryTab.EPISODES);
                break;
        }
    }

    @Override
    public void onFullScreenClick() {
        // Mode 0 calls applyVideoOrientation; every other mode uses the static
        // applyOrientationMode.
        switch (mode) {
            case 0:
                owner.applyVideoOrientation();
                break;
            default:
                NativePlayerActivity.applyOrientationMode(owner);
                break;
        }
    }

    @Override
    public void onBack() {
        switch (mode) {
            case 2:
                owner.closePlayer();
                break;
            default:
                owner.closePlayer();
                break;
        }
    }

    @Override
    public void onDismiss() {
        owner.showEpisodePicker(EpisodeDirectoryTab.SOURCES);
    }

    @Override
    public void onLongPressEnd(MotionEvent motionEvent) {
        // Only ACTION_UP (1) and ACTION_CANCEL (3) end the boosted rate, tagged "release" or
        // "cancel". Moves and other actions are ignored.
        if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3) {
            owner.endLongPressRate(motionEvent.getActionMasked() == 3 ? "cancel" : "release");
        }
    }

    @Override
    public void onPause() {
        owner.dispatchEvent("seeking", null);
    }

    @Override
    public void onResume() {
        owner.showEpisodePicker(EpisodeDirectoryTab.EPISODES);
    }

    @Override
    public void setActive(Boolean bool) {
        // Unboxing makes a null argument throw here before anything else runs.
        boolean booleanValue = bool.booleanValue();
        NativePlayerActivity nativePlayerActivity = owner;
        DanmakuController danmakuController = nativePlayerActivity.danmakuSession;
        if (danmakuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("danmakuSession");
            throw null;
        }
        PlayerView playerView = nativePlayerActivity.playerView;
        if (playerView != null) {
            // A negative position is clamped to 0, so showDanmaku never gets a time before the
            // start.
            long currentPosition = playerView.getCurrentPosition();
            danmakuController.showDanmaku(currentPosition < 0 ? 0L : currentPosition, booleanValue);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
    }

    @Override
    public void onRefresh() {
        owner.reloadCurrentSource();
    }

    @Override
    public void onErrorBack() {
        owner.closePlayer();
    }

    @Override
    public void onResizeClick() {
        NativePlayerActivity.applyOrientationMode(owner);
    }

    @Override
    public void onLongPressStart(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        NativePlayerActivity activity = this.owner;
        // A non-null restore rate means a boost is already active. Returning keeps repeated start
        // events from saving and applying the rate again.
        if (activity.longPressRestoreRate != null) {
            return;
        }
        NativePlaybackSpec spec = activity.spec;
        if (spec == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spec");
            throw null;
        }
        // Saves the normal spec rate before the speed changes. This non-null value also marks the
        // boost as active.
        activity.longPressRestoreRate = Double.valueOf(spec.rate);
        PlayerView playerView = activity.playerView;
        if (playerView != null) {
            // The player and the on-screen speed indicator both take longPressRate as a float;
            // only then is the page told the boost began.
            playerView.setSpeed((float) activity.longPressRate);
            StandardControllerView controller = activity.controller;
            if (controller != null) {
                controller.showSpeed((float) activity.longPressRate, true);
                activity.dispatchEvent("longpressratebegin", null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        NativePlayerActivity activity = this.owner;
        // A speed panel still open from an earlier call is dismissed first, so this path keeps at
        // most one open.
        SpeedPanelPopup speedPanelPopup = activity.preloadTask;
        if (speedPanelPopup != null) {
            speedPanelPopup.dismiss();
        }
        StandardControllerView controller = activity.controller;
        if (controller != null) {
            // Controls are hidden before the panel is built around the current spec rate. The
            // panel reports picks through a setRate reference and gets supplier mode 4.
            controller.hideControls();
            PlayerView playerView = activity.playerView;
            if (playerView != null) {
                PlayerTheme theme = activity.playerTheme;
                NativePlaybackSpec spec = activity.spec;
                if (spec != null) {
                    double d = spec.rate;
                    CallbackDispatcher setRate = new CallbackDispatcher(1, activity, NativePlayerActivity.class, "setRate", "setRate(D)V", 0, 0, 19);
                    PlayerActionSupplier progressBinder = new PlayerActionSupplier(activity, 4);
                    SpeedPanelPopup speedPanelPopup2 = new SpeedPanelPopup(activity, playerView, theme, d, setRate, progressBinder);
                    speedPanelPopup2.show();
                    // Kept so the next call can dismiss it.
                    activity.preloadTask = speedPanelPopup2;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("spec");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("controller");
        throw null;
    }

    @Override
    public void onSave() {
        this.owner.extraActionHandler.handle();
    }

    @Override
    public void onRefreshClick() {
    }

    @Override
    public void onRefresh2() {
        this.owner.playNextEpisode(null);
    }

    @Override
    public void onClear() {
        NativePlayerActivity activity = this.owner;
        DanmakuController danmakuController = activity.danmakuSession;
        if (danmakuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("danmakuSession");
            throw null;
        }
        PlayerView playerView = activity.playerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        long currentPosition = playerView.getCurrentPosition();
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        // Toggles visibility only when the controller has an episode loaded and is not disposed;
        // otherwise the result is false. For example, loaded and visible calls showDanmaku(pos,
        // false), and its result picks the toast: "danmaku on" when true, "danmaku off" when
        // false.
        boolean z = (!danmakuController.episodeLoaded || danmakuController.disposed) ? false : danmakuController.showDanmaku(currentPosition, !danmakuController.visible);
        StandardControllerView controller = activity.controller;
        if (controller != null) {
            controller.showToast(z ? "弹幕已开启" : "弹幕已关闭");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
    }

    @Override
    public void onCastClick() {
        try {
            NativePlayerActivity activity = this.owner;
            // Marks the activity as finishing before the cast request goes out and the player
            // closes.
            activity.finishing = true;
            WeakReference webViewRef = WebViewBridge.webViewRef;
            // Sends the current state payload, tagged with a surface value, under
            // playback.nativeCastRequested.
            JSONObject put = activity.buildStatePayload().put("surface", "android_555_player");
            Intrinsics.checkNotNullExpressionValue(put, "put(...)");
            WebViewBridge.dispatchEvent("playback.nativeCastRequested", put);
            NativePlayerActivity activity2 = this.owner;
            PlayerView playerView = activity2.playerView;
            if (playerView != null) {
                // Pausing comes before closePlayer. If playerView is unset, the request has
                // already been sent when this throws.
                playerView.pause();
                activity2.closePlayer();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
        } catch (Throwable thrown) {
            // Lets anything raised above escape unchanged, including the checked exception
            // JSONObject.put declares.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onCountdownConfirm() {
        this.owner.playNextEpisode(null);
    }

    @Override
    public void onReset() {
        NativePlayerActivity activity = this.owner;
        // Shows a dialog themed with playerTheme whose callback is ActionRef mode 8 on this
        // activity.
        FeatureFlags.showDialog(activity, activity.playerTheme, new ActionRef(activity, 8));
    }

    @Override
    public void onSettingClick() {
        NativePlayerActivity activity = this.owner;
        PlayerView playerView = activity.playerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        // Duration in ms becomes seconds, and a zero or negative duration becomes 0.0. For
        // example, 90500 ms gives 90.5.
        long duration = playerView.getDuration();
        Long l = duration > 0 ? Long.valueOf(duration) : null;
        double durationSeconds = l != null ? ((double) l.longValue()) / 1000.0 : 0.0d;
        // With no positive duration, the menu is not opened and a toast says intro and outro can
        // be set only after the video loads.
        if (durationSeconds <= 0.0d) {
            Toast.makeText(activity, "视频加载完成后才能设置片头片尾", Toast.LENGTH_SHORT).show();
            return;
        }
        MoreMenuPopup moreMenuPopup = activity.resolveTask;
        // A menu left open from an earlier call is closed before the new one replaces it in
        // resolveTask.
        if (moreMenuPopup != null) {
            moreMenuPopup.dismiss();
        }
        PlayerView playerView2 = activity.playerView;
        if (playerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        CallbackDispatcher keepImmersive = new CallbackDispatcher(1, activity, NativePlayerActivity.class, "keepPlayerPopupImmersive", "keepPlayerPopupImmersive$app_release(Landroid/view/View;)V", 0, 0, 17);
        PlayerTheme theme = activity.playerTheme;
        PlayerActionSupplier progressBinder = new PlayerActionSupplier(activity, 3);
        NativePlaybackSpec spec = activity.spec;
        if (spec == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spec");
            throw null;
        }
        // The menu starts from the spec's intro and outro seconds, the long-press rate, the auto
        // picture-in-picture and double-tap seek flags, and the orientation state, with a null
        // state passed as 0.
        double intro = spec.introSeconds;
        double outro = spec.outroSeconds;
        double d = activity.longPressRate;
        boolean z = activity.autoPictureInPicture;
        boolean z2 = activity.doubleTapSeekEnabled;
        Integer num = activity.orientationState;
        int orientationState = num != null ? num.intValue() : 0;
        // The rest are callbacks into the activity and its sleep timer: a snapshot getter,
        // ActionRef modes 1 to 4, a sleep timer updater, and the begin, preview and finish steps
        // for skip-boundary previews over the known duration.
        SleepTimerAction snapshotRef = new SleepTimerAction(0, activity.sleepTimer, SleepTimer.class, "snapshot", "snapshot()Lcom/elneto/mobile/player/NativeSleepTimerSnapshot;", 0, 0, 10);
        ActionRef action1 = new ActionRef(activity, 1);
        ActionRef action2 = new ActionRef(activity, 2);
        ActionRef action3 = new ActionRef(activity, 3);
        ActionRef action4 = new ActionRef(activity, 4);
        CallbackDispatcher updateSleepTimer = new CallbackDispatcher(1, activity, NativePlayerActivity.class, "updateSleepTimer", "updateSleepTimer(Ljava/lang/Integer;)V", 0, 0, 18);
        ActivitySkipSettingsHandler skipPreview = new ActivitySkipSettingsHandler(durationSeconds, activity);
        SleepTimerAction beginPreview = new SleepTimerAction(0, activity, NativePlayerActivity.class, "beginSkipBoundaryPreview", "beginSkipBoundaryPreview()V", 0, 0, 9);
        CallbackDispatcher previewBoundary = new CallbackDispatcher(1, activity, NativePlayerActivity.class, "previewSkipBoundary", "previewSkipBoundary(D)V", 0, 0, 15);
        CallbackDispatcher finishPreview = new CallbackDispatcher(1, activity, NativePlayerActivity.class, "finishSkipBoundaryPreview", "finishSkipBoundaryPreview(Ljava/lang/Double;)V", 0, 0, 16);
        MoreMenuPopup moreMenuPopup2 = new MoreMenuPopup(activity, playerView2, keepImmersive, theme, durationSeconds, progressBinder, intro, outro, d, z, z2, orientationState, snapshotRef, action1, action2, action3, action4, updateSleepTimer, skipPreview, beginPreview, previewBoundary, finishPreview);
        moreMenuPopup2.show();
        activity.resolveTask = moreMenuPopup2;
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
