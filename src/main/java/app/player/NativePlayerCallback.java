/*
 * Translates player events into updates on a NativePlayerHost. Playback-state codes, play/pause
 * changes and completed seeks each adjust the host's flags, the controller's loading overlay and
 * notices, the surface visibility and the progress and danmaku positions, then report a named
 * event through emitEvent. The host's seamlessReplacement and resolvedReplacement flags decide
 * whether loading appears as a lightweight transition or a full overlay. pendingResolveGeneration
 * and visualState together decide which readiness signal counts. Errors come from a shared slot in
 * NativeJsonHelpers that is cleared on each read.
 */
package app.player;

import org.json.JSONObject;

import resume.ResumePositionMemory;
import app.danmaku.DanmakuController;
import app.media.core.PlayerEventAdapter;
import app.lantano.NativeJsonHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class NativePlayerCallback extends PlayerEventAdapter {
    public final NativePlayerHost owner;

    public NativePlayerCallback(NativePlayerHost owner) {
        this.owner = owner;
    }

    /**
     * Acts on codes -1, 1, 3, 5, 6 and 7 and ignores any other code. Exceptions, checked ones
     * included, are rethrown unchanged.
     */
    @Override
    public final void onPlaybackState(int state) {
        try {
            String str;
            if (state == -1) {
                // While native data requests are still pending, an error is dropped with no UI
                // change and no event.
                if (!owner.pendingDataRequests.isEmpty()) {
                    owner.pendingDataRequests.size();
                    return;
                }
                owner.playerView.getClass();
                // Read before clearing, so the recovery message depends on whether a line switch
                // was under way when the error arrived.
                boolean recoveringLineSwitch = owner.seamlessReplacement;
                owner.seamlessReplacement = false;
                owner.resolvedReplacement = false;
                owner.controller.setLightweightPlaybackTransition(false);
                if (recoveringLineSwitch) {
                    owner.controller.showLoadingMessage("正在恢复播放", "新线路加载失败，正在尝试恢复");
                } else {
                    owner.controller.showLoadingOverlay(null, null, false);
                }
                VisualStateTracker visualState = owner.visualState;
                visualState.getClass();
                visualState.phase = PlaybackPhase.ERROR;
                owner.pendingResolveGeneration = null;
                owner.updateSurfaceVisibility();
                owner.traceVisualState("embedded_visual_error", "media3_error");
                owner.resumeOnReady = false;
                // The prepared error is cleared right after reading, so a later error cannot
                // report it again. When none is prepared, a generic native_playback_error is used.
                MediaPlaybackError prepared = NativeJsonHelpers.instance;
                NativeJsonHelpers.instance = null;
                if (prepared == null) {
                    prepared = new MediaPlaybackError("unknown", "native_playback_error", "native_playback_error", null, false, false);
                }
                // A notice is shown only for the hevc_decoder_unsupported code or a
                // decoder-category error; the error event is emitted either way.
                if (Intrinsics.areEqual(prepared.code, "hevc_decoder_unsupported")) {
                    str = "当前设备不支持 HEVC/4K 解码，正在切换兼容线路";
                } else if (Intrinsics.areEqual(prepared.category, "decoder")) {
                    str = "当前设备无法解码此视频，可能为 4K/HEVC，正在切换兼容线路";
                } else {
                    str = null;
                }
                if (str != null) {
                    owner.controller.showNotice(str, false, null, null, false);
                }
                owner.emitEvent("error", new JSONObject().put("error", prepared.toJson()));
                return;
            }
            if (state == 1) {
                owner.readyMediaKey = null;
                // During a seamless or resolved replacement the full overlay is kept off and the
                // lightweight transition is used instead; otherwise the full loading overlay is
                // requested.
                if (owner.seamlessReplacement || owner.resolvedReplacement) {
                    owner.controller.showLoadingOverlay(null, null, false);
                    owner.controller.setLightweightPlaybackTransition(true);
                } else {
                    owner.controller.showLoadingOverlay(null, null, true);
                }
                owner.emitEvent("buffering", null);
                return;
            }
            if (state == 3) {
                Long l = owner.pendingResolveGeneration;
                // A readiness signal counts only if the pending generation is the one visualState
                // considers current. With no pending generation, or an older one, the signal is
                // logged and ignored, so a previous source cannot clear the loading state of a
                // newer one.
                if (l == null || !owner.visualState.isCurrentGeneration(l)) {
                    owner.traceVisualState("embedded_stale_visual_ready_ignored", "state_playing");
                    return;
                }
                owner.seamlessReplacement = false;
                owner.resolvedReplacement = false;
                owner.controller.setLightweightPlaybackTransition(false);
                owner.controller.showLoadingOverlay(null, null, false);
                owner.readyMediaKey = owner.preparedMediaKey;
                owner.playerView.setVideoSurfaceVisible(true);
                owner.playerView.getClass();
                owner.updateSurfaceVisibility();
                owner.traceVisualState("embedded_visual_ready", "rendered_first_frame");
                NativePlaybackSpec currentSpec = owner.session;
                if (currentSpec != null) {
                    // The player speed is clamped to 0.25–4.0, so a session rate of 6.0 plays at
                    // 4.0, while the controller is given the unclamped rate.
                    owner.playerView.setSpeed(RangesKt.coerceIn((float) currentSpec.rate, 0.25f, 4.0f));
                    owner.controller.updateSpeed((float) currentSpec.rate, false);
                    // startPaused is consumed on the first counted ready, so later readiness does
                    // not post this ViewTask again.
                    if (owner.startPaused) {
                        owner.startPaused = false;
                        owner.playerView.post(new ViewTask(owner, 4));
                    }
                    owner.checkAutoSkip();
                    owner.emitEvent("ready", null);
                    return;
                }
                return;
            }
            if (state == 5) {
                owner.seamlessReplacement = false;
                owner.resolvedReplacement = false;
                owner.controller.setLightweightPlaybackTransition(false);
                owner.controller.showLoadingOverlay(null, null, false);
                owner.playerView.replayAfterEnd();
                owner.emitEvent("ended", null);
                return;
            }
            if (state == 6) {
                owner.emitEvent("buffering", null);
            } else if (state == 7) {
                // Until visualState reports rendering, this state only adjusts the loading display
                // and emits nothing. Once rendering, it clears the replacement flags, shows the
                // surface and emits buffered.
                if (!owner.visualState.isRendering()) {
                    if (owner.resolvedReplacement) {
                        owner.controller.showLoadingOverlay(null, null, false);
                        owner.controller.setLightweightPlaybackTransition(true);
                        return;
                    } else {
                        owner.controller.showLoadingOverlay(null, null, true);
                        return;
                    }
                }
                owner.seamlessReplacement = false;
                owner.resolvedReplacement = false;
                owner.controller.setLightweightPlaybackTransition(false);
                owner.controller.showLoadingOverlay(null, null, false);
                owner.playerView.setVideoSurfaceVisible(true);
                owner.updateSurfaceVisibility();
                owner.emitEvent("buffered", null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onPlayingChanged(boolean isPlaying) {
        NativePlayer player = owner.playerView;
        NativePlayerHost host = owner;
        StandardControllerView controller = host.controller;
        if (isPlaying) {
            controller.play();
        } else {
            controller.pause();
        }
        // The controller follows every call, but events fire only when the value differs from
        // extraState.
        if (!Intrinsics.areEqual(host.extraState, isPlaying)) {
            host.extraState = isPlaying;
            if (isPlaying) {
                // resumeOnReady is set on play only when startPaused is not pending.
                if (!host.startPaused) {
                    host.resumeOnReady = true;
                }
                host.emitEvent("play", null);
            } else if (player.isPlaying()) {
                player.getCurrentPlayState();
                player.getCurrentPosition();
            } else {
                host.resumeOnReady = false;
                host.emitEvent("pause", host.progressPayload("pause", true));
            }
        }
    }

    @Override
    public final void onSeekCompleted(int reason) {
        long durationMs;
        NativePlayer player = owner.playerView;
        NativePlayerHost host = owner;
        StandardControllerView controller = host.controller;
        // A completed seek resets the skip tracker and any running outro countdown, whose tip is
        // hidden.
        host.skipTracker.changed = false;
        host.skipTracker.state = null;
        host.skipTracker.extra = null;
        if (host.outroCountdown != null) {
            host.outroCountdown = null;
            controller.hideActionTip();
        }
        long position = player.getCurrentPosition();
        long clamped = position >= 0 ? position : 0;
        if (host.preparedMediaKey != null) {
            ResumePositionMemory cache = host.progressCache;
            cache.getClass();
            // The resume position is recorded only for seek reasons 1 and 2, and only once a media
            // key has been prepared; negative positions are stored as 0.
            if (reason == 1 || reason == 2) {
                cache.mediaKey = host.preparedMediaKey;
                cache.position = clamped >= 0 ? clamped : 0;
            }
        }
        long duration = player.getDuration();
        if (duration >= 0) {
            durationMs = duration;
        } else {
            durationMs = 0;
        }
        if (controller.portraitPanel != null) {
            // Both values are capped at Integer.MAX_VALUE before the int cast, so 3,000,000,000 ms
            // becomes 2147483647 instead of wrapping negative.
            int durationProgress = (int) Math.min(2147483647L, Math.max(0, durationMs));
            int currentProgress = (int) Math.min(2147483647L, Math.max(0, clamped));
            controller.portraitPanel.setProgress(durationProgress, currentProgress);
        }
        DanmakuController danmakuSync = host.danmakuSync;
        danmakuSync.getClass();
        long danmakuPosition = clamped >= 0 ? clamped : 0;
        // Danmaku are re-requested around the new position and the view jumps there before seeked
        // is emitted.
        danmakuSync.requestWindow(danmakuPosition, 0L, true);
        danmakuSync.view.seekDanmaku(danmakuPosition);
        host.emitEvent("seeked", null);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
