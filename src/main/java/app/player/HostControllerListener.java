/*
 * Routes player control events to a NativePlayerHost, serving as lifecycle, error, touch, title
 * and state listener at once. The kind field changes behavior only in onSwitchResource,
 * onFullScreenClick and onBack, and through onBack also in onRefreshClick; the other handlers
 * ignore it. Handlers read and write shared host state such as session, pendingSpeed,
 * screenScaleMode and danmakuSync, and the speed and settings popups are stored on the host
 * (pendingRequest, pendingRetry) so that opening one again first dismisses the previous one.
 * Requests the native side does not serve itself, such as a next episode with no resolvable URL or
 * casting, are sent to the web layer as WebViewBridge events.
 */
package app.player;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.bridge2.WebViewBridge;
import callback.LifecycleListener;
import callback.StateListener;
import app.danmaku.DanmakuController;
import app.dlna.CallbackDispatcher;
import app.lang.Result;
import app.media.core.PlayerView;
import player.control.ErrorCallback;
import player.control.TitleListener;
import errors.ErrorReporter;
import app.features.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;
import timer.SleepTimerAction;
import h.k_2;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

public final class HostControllerListener implements LifecycleListener, ErrorCallback, TouchListener, TitleListener, StateListener {
    /**
     * Read by the switch statements below; in onSwitchResource kinds 0 and 1 behave the same.
     */
    public final int kind;
    public final NativePlayerHost host;

    public HostControllerListener(NativePlayerHost host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onSwitchResource() {
        // Kinds 0 and 1 open the sources tab; any other kind opens the episodes tab.
        switch (this.kind) {
            case 0:
                this.host.showSelectionPanel(EpisodeDirectoryTab.SOURCES);
                return;
            case 1:
                this.host.showSelectionPanel(EpisodeDirectoryTab.SOURCES);
                return;
            default:
                this.host.showSelectionPanel(EpisodeDirectoryTab.EPISODES);
                return;
        }
    }

    @Override
    public final void onFullScreenClick() {
        switch (this.kind) {
            case 0:
                NativePlayerHost host = this.host;
                // Kind 0 only enters fullscreen from the embedded presentation; in any other
                // presentation the click does nothing.
                if (host.presentation == DisplayMode.EMBEDDED) {
                    host.enterFullscreen();
                }
                return;
            default:
                NativePlayerHost host2 = this.host;
                NativePlaybackSpec nativePlaybackSpec = host2.session;
                // Other kinds cycle the video scale mode, but not before a session exists and
                // never in the minimal layout.
                if (nativePlaybackSpec == null || nativePlaybackSpec.uiMode == LayoutMode.MINIMAL) {
                    return;
                }
                Integer scaleMode = host2.screenScaleMode;
                int scale;
                if (scaleMode != null) {
                    scale = scaleMode;
                } else {
                    // A null mode becomes Integer.MIN_VALUE, which is none of 0, 3 or 5, so the
                    // cycle restarts at 5.
                    scale = Integer.MIN_VALUE;
                }
                Integer validScale = null;
                switch(scale) {
                    case 0:
                    case 3:
                    case 5:
                        validScale = scale;
                        break;
                    default:
                        break;
                }
                // Cycles the scale mode 5 -> 3 -> 0 -> 5; unknown modes go to 5.
                host2.setScreenScaleMode(validScale != null && validScale.intValue() == 5 ? 3 : validScale != null && validScale.intValue() == 3 ? 0 : 5);
                return;
        }
    }

    @Override
    public final void onBack() {
        switch (this.kind) {
            // Kind 1 hands the press to the host's title callback; other kinds let the host
            // consume it first and close the player only when handleBack returns false.
            case 1:
                this.host.titleCallback.onBack();
                return;
            default:
                NativePlayerHost host = this.host;
                if (!host.handleBack()) {
                    host.close();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onDismiss() {
        this.host.showSelectionPanel(EpisodeDirectoryTab.SOURCES);
    }

    @Override // app.player.TouchListener
    public final void onLongPressEnd(MotionEvent event) {
        // Only ACTION_UP (1) and ACTION_CANCEL (3) end the long press, and the restore reason
        // records which one, so a cancel restores with "cancel" and a lift with "release".
        if (CollectionsKt.listOf(new Integer[]{1, 3}).contains(event.getActionMasked())) {
            this.host.restoreSpeed(event.getActionMasked() == 3 ? "cancel" : "release");
        }
    }

    @Override
    public final void onPause() {
        this.host.emitEvent("seeking", null);
    }

    @Override
    public final void onResume() {
        this.host.showSelectionPanel(EpisodeDirectoryTab.EPISODES);
    }

    @Override
    public final void setActive(Boolean active) {
        boolean visible = active;
        DanmakuController controller = this.host.danmakuSync;
        long position = this.host.playerView.getCurrentPosition();
        // A negative position is clamped to 0 before the danmaku layer is shown or hidden at it.
        if (position < 0) {
            position = 0;
        }
        controller.showDanmaku(position, visible);
    }

    @Override
    public final void onRefresh() {
        this.host.resolveFresh();
    }

    @Override
    public final void onRefreshClick() {
        onBack();
    }

    @Override
    public final void onResizeClick() {
        this.host.enterPictureInPicture();
    }

    @Override // app.player.TouchListener
    public final void onLongPressStart(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        NativePlayerHost host = this.host;
        // A non-null pendingSpeed marks a long press in progress, so repeated starts are ignored
        // until the speed is restored.
        if (host.pendingSpeed != null) {
            return;
        }
        NativePlaybackSpec nativePlaybackSpec = host.session;
        // Saves the session's rate, or 1.0 with no session, as the speed to return to later; the
        // player and controller then switch to the host's playbackRate.
        host.pendingSpeed = nativePlaybackSpec != null ? Double.valueOf(nativePlaybackSpec.rate) : 1.0;
        PlayerView view = host.playerView;
        double rate = host.playbackRate;
        view.setSpeed((float) rate);
        host.controller.updateSpeed((float) rate, true);
    }

    @Override
    public final void onDestroy() {
        NativePlayerHost host = this.host;
        NativePlaybackSpec nativePlaybackSpec = host.session;
        // Without a session no speed panel opens; an already open panel is dismissed so only the
        // new one is kept in pendingRequest.
        if (nativePlaybackSpec == null) {
            return;
        }
        SpeedPanelPopup speedPanelPopup = host.pendingRequest;
        if (speedPanelPopup != null) {
            speedPanelPopup.dismiss();
        }
        host.controller.hideControls();
        // The panel starts at the session's rate and receives a reference to the host's
        // setRate(double) method as its change handler.
        SpeedPanelPopup speedPanelPopup2 = new SpeedPanelPopup(host.activity, host.playerView, host.playerTheme, nativePlaybackSpec.rate, new QuirkSettingsHolder(1, NativePlayerHost.class, host, "setRate", "setRate(D)Lorg/json/JSONObject;"), new PlayerSupplier(host, 2));
        speedPanelPopup2.show();
        host.pendingRequest = speedPanelPopup2;
    }

    @Override
    public final void onCountdownConfirm() {
        this.host.requestNextLine();
    }

    @Override
    public final void onErrorBack() {
        this.host.restoreEmbedded();
    }

    @Override
    public final void onRefresh2() {
        try {
            NativePlayerHost host = this.host;
            StandardControllerView standardControllerView = host.controller;
            NativePlaybackSpec nativePlaybackSpec = host.session;
            if (nativePlaybackSpec != null) {
                PlaybackEpisode episode = nativePlaybackSpec.selectedEpisode();
                NativeEpisodeNavigation next = episode != null ? episode.nextEpisodeNavigation : NativeEpisodeNavigation.EMPTY;
                // A next navigation that is present but has no token means the list has ended, so
                // only a "no more" toast is shown.
                if (next.present && next.token == null) {
                    standardControllerView.showToast("没有更多了");
                    return;
                }
                // The host's own episode list is preferred; when it is empty the session's
                // episodes are used to resolve the next URL.
                String resolved = nativePlaybackSpec.resolveBaseUrl(host.episodes.isEmpty() ? nativePlaybackSpec.episodes : host.episodes);
                if (resolved == null) {
                    // With no URL and no next navigation at all, the web layer is asked for the
                    // next episode through a playback.nativePlayerIntent event carrying the player
                    // state; with a navigation present but no URL, the user just sees "no more".
                    if (!next.present) {
                        WeakReference weakReference = WebViewBridge.webViewRef;
                        JSONObject intent = host.buildPlayerState().put("intent", "next_episode");
                        Intrinsics.checkNotNullExpressionValue(intent, "put(...)");
                        WebViewBridge.dispatchEvent("playback.nativePlayerIntent", intent);
                        return;
                    }
                    standardControllerView.showToast("没有更多了");
                    return;
                }
                Object outcome;
                // Exceptions from selectEpisode are turned into a failure value, so thrown and
                // returned failures both lead to the same load-failed toast.
                try {
                    outcome = host.selectEpisode(resolved);
                } catch (Throwable error) {
                    outcome = ErrorReporter.createFailure(error);
                }
                if (Result.exceptionOrNull(outcome) != null) {
                    standardControllerView.showToast("下一集加载失败，请重试");
                    return;
                }
                return;
            }
        } catch (Throwable thrown) {
            // Without a session the method simply returns; any throwable leaving the block is
            // rethrown unchanged.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void onClear() {
        NativePlayerHost host = this.host;
        DanmakuController danmakuController = host.danmakuSync;
        long position = host.playerView.getCurrentPosition();
        if (position < 0) {
            position = 0;
        }
        boolean shown = false;
        // The toggle is tried only when an episode's danmaku is loaded and the controller is not
        // disposed; otherwise shown stays false and the toast reports danmaku off.
        if (danmakuController.episodeLoaded && !danmakuController.disposed) {
            shown = danmakuController.showDanmaku(position, !danmakuController.visible);
        }
        host.controller.showToast(shown ? "弹幕已开启" : "弹幕已关闭");
    }

    @Override
    public final void onCastClick() {
        NativePlayerHost host = this.host;
        // Local playback returns to the embedded view and is paused before the cast request goes
        // out with the current state wrapped in the playback envelope.
        host.restoreEmbedded();
        host.playerView.pause();
        WeakReference weakReference = WebViewBridge.webViewRef;
        WebViewBridge.dispatchEvent("playback.nativeCastRequested", host.withPlaybackEnvelope(host.buildPlayerState()));
    }

    @Override
    public final void onSave() {
        // Save is forwarded to the host's bottom callback as onRefresh2.
        this.host.bottomCallback.onRefresh2();
    }

    @Override
    public final void onReset() {
        NativePlayerHost host = this.host;
        FeatureFlags.showDialog(host.activity, host.playerTheme, new PlayerSettingAction(host, 4));
    }

    @Override
    public final void onSettingClick() {
        NativePlayerHost host = this.host;
        StandardControllerView standardControllerView = host.controller;
        SystemClock.elapsedRealtime();
        NativePlaybackSpec nativePlaybackSpec = host.session;
        if (nativePlaybackSpec == null) {
            return;
        }
        Long duration = host.playerView.getDuration();
        // Duration is in milliseconds and only positive values count, so 90000 ms gives 90.0
        // seconds, while 0 blocks the menu with a toast asking to wait until the video has loaded.
        Long positiveDuration = duration > 0 ? duration : null;
        double durationSeconds = 0.0;
        if (positiveDuration != null) {
            durationSeconds = positiveDuration.longValue() / 1000.0d;
        }
        if (durationSeconds <= 0.0d) {
            standardControllerView.showToast("视频加载完成后才能打开设置");
            return;
        }
        MoreMenuPopup popupHandle = host.pendingRetry;
        // Any earlier menu is dismissed and the controls are hidden so only the new popup, stored
        // in pendingRetry, stays open.
        if (popupHandle != null) {
            popupHandle.dismiss();
        }
        standardControllerView.hideControls();
        SystemClock.elapsedRealtime();
        String presentationName = host.presentation.name();
        Intrinsics.checkNotNullExpressionValue(presentationName.toLowerCase(Locale.ROOT), "toLowerCase(...)");
        k_2 activity2 = host.activity;
        PlayerView playerView = host.playerView;
        // Refers to the host's keepPlayerPopupImmersive(View) method and is passed to the popup as
        // a callback.
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(
                1, (Object) host, NativePlayerHost.class, "keepPlayerPopupImmersive",
                "keepPlayerPopupImmersive(Landroid/view/View;)V", 0, 0, 10
        );
        PlayerTheme skinConfig = host.playerTheme;
        PlayerSupplier playerSupplier = new PlayerSupplier(host, 3);
        double introSeconds = nativePlaybackSpec.introSeconds;
        double outroSeconds = nativePlaybackSpec.outroSeconds;
        double rate = host.playbackRate;
        boolean autoPictureInPicture = host.autoPictureInPictureEnabled;
        boolean doubleTapSeek = host.doubleTapSeekEnabled;
        Integer scaleMode = host.screenScaleMode;
        // The menu gets the current settings (duration in seconds, intro and outro seconds, rate,
        // auto picture-in-picture, double-tap seek, scale mode defaulting to 0), a sleep-timer
        // snapshot source, and callbacks bound to host methods for scale mode, sleep timer and
        // skip-boundary preview.
        MoreMenuPopup popup = new MoreMenuPopup(
                activity2, playerView, callbackDispatcher, skinConfig, durationSeconds, playerSupplier, introSeconds,
                outroSeconds, rate, autoPictureInPicture, doubleTapSeek, scaleMode != null ? scaleMode : 0,
                new SleepTimerAction(0, host.sleepTimer, SleepTimer.class, "snapshot",
                                     "snapshot()Lcom/elneto/mobile/player/NativeSleepTimerSnapshot;",
                                     0, 0, 6),
                new PlayerSettingAction(host, 0), new PlayerSettingAction(host, 1), new PlayerSettingAction(host, 2),
                new CallbackDispatcher(1, host, NativePlayerHost.class, "applyVideoScaleMode", "applyVideoScaleMode(I)V", 0, 0,
                                       11),
                new CallbackDispatcher(1, host, NativePlayerHost.class, "updateSleepTimer",
                                       "updateSleepTimer(Ljava/lang/Integer;)V", 0, 0, 12),
                new SkipSettingsHandler(durationSeconds, host, nativePlaybackSpec),
                new SleepTimerAction(0, host, NativePlayerHost.class, "beginSkipBoundaryPreview",
                                     "beginSkipBoundaryPreview()V", 0, 0, 5),
                new CallbackDispatcher(1, host, NativePlayerHost.class, "previewSkipBoundary",
                                       "previewSkipBoundary(D)V", 0, 0, 8),
                new CallbackDispatcher(1, host, NativePlayerHost.class, "finishSkipBoundaryPreview",
                                       "finishSkipBoundaryPreview(Ljava/lang/Double;)V", 0, 0, 9)
        );
        popup.show();
        host.pendingRetry = popup;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
