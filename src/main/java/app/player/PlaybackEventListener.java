/*
 * Turns player callbacks into state changes on NativePlayerActivity and into named events sent
 * through its dispatchEvent. onPlaybackState branches on the state code: -1 runs the error path
 * and schedules a delayed retry task, 1 reports "buffering", 3 and 7 finish loading and report
 * "ready" once per session key, and 5 reports "ended". Any other code only syncs the view.
 * onPlayingChanged reports "play" and "pause" without repeats, and onSeekCompleted refreshes the
 * progress bar and danmaku before reporting "seeked". The activity's playerView, controller and
 * spec must be set before callbacks arrive, and danmakuSession too before a seek is reported; a
 * missing one throws an uninitialized-property exception.
 */
package app.player;

import android.os.Handler;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import util.MathUtil;
import app.danmaku.DanmakuController;
import app.lantano.NativeJsonHelpers;
import app.host.DeferredTask;
import app.player.StandardControllerView;
import app.media.core.PlayerEventAdapter;
import app.media.core.PlayerView;

public final class PlaybackEventListener extends PlayerEventAdapter {
    /**
     * The activity whose fields every handler reads and mutates. This listener keeps no state of
     * its own.
     */
    public final NativePlayerActivity owner;

    public PlaybackEventListener(NativePlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onPlaybackState(int playbackState) {
        // The whole body is wrapped so that the checked JSONException from JSONObject.put in the
        // error path can be rethrown unchanged through sneakyThrow.
        try {
            NativePlayerActivity nativePlayerActivity;
            PlayerView playerView = this.owner.playerView;
            if (playerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            // The view is synced on every state change, before the state is examined.
            playerView.syncState();
            if (playbackState != 2) {
                PlayerView playerView3 = this.owner.playerView;
                if (playerView3 != null) {
                    playerView3.getCurrentPosition();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
            }
            MathUtil.fingerprint(this.owner.currentSourceKey);
            if (playbackState != -1) {
                if (playbackState != 1) {
                    if (playbackState == 5) {
                        // The ended path clears the loading flags and both transition flags,
                        // records the phase as "ended" and hides the loading overlay.
                        NativePlayerActivity endedActivity = this.owner;
                        endedActivity.loadingVisible = false;
                        endedActivity.loadingPhase = "ended";
                        endedActivity.seamlessTransition = false;
                        endedActivity.lightweightPending = false;
                        StandardControllerView endedController = endedActivity.controller;
                        if (endedController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("controller");
                            throw null;
                        }
                        endedController.setLightweightPlaybackTransition(false);
                        StandardControllerView endedController2 = this.owner.controller;
                        if (endedController2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("controller");
                            throw null;
                        }
                        endedController2.showLoading(null, null, false);
                        NativePlayerActivity endedActivity2 = this.owner;
                        // The pending source key is cleared before handlePlaybackEnded runs, so
                        // that call sees no pending source.
                        endedActivity2.pendingSourceKey = null;
                        endedActivity2.handlePlaybackEnded();
                        this.owner.dispatchEvent("ended", null);
                        return;
                    }
                    if (playbackState == 3 || playbackState == 7) {
                        // For state 3 the playerView check happens up front. State 7 reaches the
                        // same check at the playerView4 lookup below.
                        if (playbackState == 3 && this.owner.playerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        NativePlayerActivity nativePlayerActivity2 = this.owner;
                        nativePlayerActivity2.loadingVisible = false;
                        nativePlayerActivity2.loadingPhase = "playing";
                        nativePlayerActivity2.seamlessTransition = false;
                        nativePlayerActivity2.lightweightPending = false;
                        StandardControllerView playerController = nativePlayerActivity2.controller;
                        if (playerController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("controller");
                            throw null;
                        }
                        playerController.setLightweightPlaybackTransition(false);
                        StandardControllerView playerController2 = this.owner.controller;
                        if (playerController2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("controller");
                            throw null;
                        }
                        playerController2.showLoading(null, null, false);
                        NativePlayerActivity nativePlayerActivity3 = this.owner;
                        // Marks the current source as the one that reached playback. The
                        // auto-advance check below requires this key to equal the session key.
                        nativePlayerActivity3.pendingSourceKey = nativePlayerActivity3.currentSourceKey;
                        PlayerView playerView4 = nativePlayerActivity3.playerView;
                        if (playerView4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        NativePlaybackSpec nativePlaybackSpec = nativePlayerActivity3.spec;
                        if (nativePlaybackSpec == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                            throw null;
                        }
                        // The player speed is clamped to the range 0.25 to 4.0. A spec rate of 6.0
                        // plays at 4.0, and 0.1 plays at 0.25. The controller below is given
                        // spec.rate as it is.
                        playerView4.setSpeed(MathUtil.clamp((float) nativePlaybackSpec.rate, 0.25f, 4.0f));
                        NativePlayerActivity nativePlayerActivity4 = this.owner;
                        StandardControllerView playerController3 = nativePlayerActivity4.controller;
                        if (playerController3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("controller");
                            throw null;
                        }
                        NativePlaybackSpec nativePlaybackSpec2 = nativePlayerActivity4.spec;
                        if (nativePlaybackSpec2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                            throw null;
                        }
                        playerController3.updateSpeed((float) nativePlaybackSpec2.rate, false);
                        NativePlayerActivity nativePlayerActivity5 = this.owner;
                        // pendingPlay is a one-shot flag and is cleared before the CommandRunnable
                        // (mode 8) is posted. The post runs that runnable after this callback
                        // returns rather than inside it.
                        if (nativePlayerActivity5.pendingPlay) {
                            nativePlayerActivity5.pendingPlay = false;
                            View view = nativePlayerActivity5.playerView;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                throw null;
                            }
                            view.post(new CommandRunnable(nativePlayerActivity5, 8));
                        }
                        NativePlayerActivity nativePlayerActivity6 = this.owner;
                        String computeSessionKey = nativePlayerActivity6.computeSessionKey();
                        // This block is skipped once nextTriggeredEpisodeId already holds the
                        // current session key, so the outro test runs at most until it marks the
                        // session.
                        if (!Intrinsics.areEqual(nativePlayerActivity6.nextTriggeredEpisodeId, computeSessionKey)) {
                            // The outro check applies only when both the current and the pending
                            // source keys match the session, meaning the source that just became
                            // ready belongs to this session.
                            boolean z = Intrinsics.areEqual(nativePlayerActivity6.currentSourceKey, computeSessionKey) && Intrinsics.areEqual(nativePlayerActivity6.pendingSourceKey, computeSessionKey);
                            long j = nativePlayerActivity6.startPositionMs;
                            PlayerView playerView5 = nativePlayerActivity6.playerView;
                            if (playerView5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                throw null;
                            }
                            long duration = playerView5.getDuration();
                            NativePlaybackSpec nativePlaybackSpec3 = nativePlayerActivity6.spec;
                            if (nativePlaybackSpec3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("spec");
                                throw null;
                            }
                            // Intro and outro lengths are turned from seconds into milliseconds,
                            // truncated by the long cast. For example, 90 becomes 90000.
                            long m_introSeconds = (long) (nativePlaybackSpec3.introSeconds * 1000);
                            long m_outroSeconds = (long) (nativePlaybackSpec3.outroSeconds * 1000);
                            // Position from which the outro counts as reached; none when it would fall inside the intro
                            Long autoAdvanceTriggerPosition = null;
                            // A trigger position exists only for a positive outro and a known,
                            // positive duration.
                            if (z && m_outroSeconds > 0 && duration > 0) {
                                long triggerPosition = duration - m_outroSeconds;
                                // The trigger must lie past the end of the intro, with a negative
                                // intro treated as 0. For example, duration 1,440,000 and outro
                                // 90,000 give a trigger of 1,350,000, which is kept against an
                                // intro of 120,000. A duration of 100,000 gives 10,000, which is
                                // not past 120,000, so there is no trigger.
                                if (triggerPosition > (m_introSeconds < 0 ? 0L : m_introSeconds)) {
                                    autoAdvanceTriggerPosition = triggerPosition;
                                }
                            }
                            if (autoAdvanceTriggerPosition != null) {
                                long longValue = autoAdvanceTriggerPosition.longValue();
                                // If the start position already lies in the range from the trigger
                                // up to the duration, the session is recorded as triggered. For
                                // example, a start of 1,400,000 against a trigger of 1,350,000 and
                                // a duration of 1,440,000 is recorded. Recording it makes the
                                // check at the top of this block skip later ready callbacks for
                                // this session.
                                if (longValue <= j && j < duration) {
                                    nativePlayerActivity6.nextTriggeredEpisodeId = computeSessionKey;
                                }
                            }
                        }
                        this.owner.checkSkipIntro();
                        this.owner.updatePipParams();
                        String computeSessionKey2 = this.owner.computeSessionKey();
                        // pendingResolvedKey remembers the last session reported as ready.
                        // Repeated 3 or 7 states for the same session, for instance after
                        // buffering, do not dispatch "ready" again.
                        if (!Intrinsics.areEqual(this.owner.pendingResolvedKey, computeSessionKey2)) {
                            NativePlayerActivity nativePlayerActivity7 = this.owner;
                            nativePlayerActivity7.pendingResolvedKey = computeSessionKey2;
                            nativePlayerActivity7.dispatchEvent("ready", null);
                        }
                        NativePlayerActivity nativePlayerActivity8 = this.owner;
                        NativePlaybackSpec nativePlaybackSpec4 = nativePlayerActivity8.spec;
                        if (nativePlaybackSpec4 != null) {
                            // Only specs with requiresResolution post CommandRunnable mode 9,
                            // after 180 ms. Setting inPictureInPicture first stops further posts
                            // while the flag stays true.
                            if (!nativePlaybackSpec4.requiresResolution || nativePlayerActivity8.inPictureInPicture) {
                                return;
                            }
                            nativePlayerActivity8.inPictureInPicture = true;
                            View view2 = nativePlayerActivity8.playerView;
                            if (view2 != null) {
                                view2.postDelayed(new CommandRunnable(nativePlayerActivity8, 9), 180L);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("spec");
                        throw null;
                    }
                    return;
                }
                // The buffering path always clears the pending source key, whichever branch
                // follows.
                nativePlayerActivity = this.owner;
                nativePlayerActivity.pendingSourceKey = null;
                // During a seamless or lightweight transition, showLoading is called with false
                // and the controller switches to lightweight transition mode instead. Otherwise
                // showLoading gets true. Both branches reapply immersive mode and dispatch
                // "buffering".
                if (nativePlayerActivity.seamlessTransition || nativePlayerActivity.lightweightPending) {
                    StandardControllerView playerController4 = nativePlayerActivity.controller;
                    if (playerController4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                        throw null;
                    }
                    playerController4.showLoading(null, null, false);
                    StandardControllerView playerController5 = this.owner.controller;
                    if (playerController5 != null) {
                        playerController5.setLightweightPlaybackTransition(true);
                        this.owner.applyImmersiveMode();
                        this.owner.dispatchEvent("buffering", null);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                StandardControllerView playerController6 = nativePlayerActivity.controller;
                if (playerController6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                playerController6.showLoading(null, null, true);
                this.owner.applyImmersiveMode();
                this.owner.dispatchEvent("buffering", null);
                return;
            }
            nativePlayerActivity = this.owner;
            if (nativePlayerActivity.playerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            NativePlayerActivity nativePlayerActivity9 = this.owner;
            nativePlayerActivity9.loadingVisible = false;
            nativePlayerActivity9.loadingPhase = "error";
            // seamlessTransition is read before being reset, because it decides which message the
            // controller shows below.
            boolean z2 = nativePlayerActivity9.seamlessTransition;
            nativePlayerActivity9.seamlessTransition = false;
            nativePlayerActivity9.lightweightPending = false;
            StandardControllerView playerController7 = nativePlayerActivity9.controller;
            if (playerController7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
            playerController7.setLightweightPlaybackTransition(false);
            if (!z2) {
                StandardControllerView playerController8 = this.owner.controller;
                if (playerController8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                playerController8.showLoading(null, null, false);
            } else {
                StandardControllerView playerController9 = this.owner.controller;
                if (playerController9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                // A seamless switch that fails shows a recovery message: resuming playback, the
                // new line failed to load, trying to recover.
                playerController9.showLoadingMessage("正在恢复播放", "新线路加载失败，正在尝试恢复");
            }
            NativePlayerActivity nativePlayerActivity10 = this.owner;
            nativePlayerActivity10.pendingSourceKey = null;
            // autoPlay is turned off after an error.
            nativePlayerActivity10.autoPlay = false;
            // Take the last reported error and clear it
            MediaPlaybackError pendingError = NativeJsonHelpers.instance;
            NativeJsonHelpers.instance = null;
            // When no error was recorded, a placeholder built from "unknown" and
            // "native_playback_error" is reported instead, so the event always carries an error
            // object.
            MediaPlaybackError mediaPlaybackError = pendingError == null ? new MediaPlaybackError("unknown", "native_playback_error", "native_playback_error", null, false, false) : pendingError;
            // The code "hevc_decoder_unsupported" is checked before the category "decoder", and
            // each gets its own compatibility-switch notice. Any other error shows no notice.
            String str = Intrinsics.areEqual(mediaPlaybackError.code, "hevc_decoder_unsupported") ? "当前设备不支持 HEVC/4K 解码，正在切换兼容线路" : Intrinsics.areEqual(mediaPlaybackError.category, "decoder") ? "当前设备无法解码此视频，可能为 4K/HEVC，正在切换兼容线路" : null;
            if (str != null) {
                StandardControllerView playerController10 = this.owner.controller;
                if (playerController10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                playerController10.showMessage(str, false, null, null, false);
            }
            NativePlayerActivity nativePlayerActivity11 = this.owner;
            // The event payload has the form {"error": the error's toJson()}.
            nativePlayerActivity11.dispatchEvent("error", new JSONObject().put("error", mediaPlaybackError.toJson()));
            NativePlayerActivity nativePlayerActivity12 = this.owner;
            Handler handler = nativePlayerActivity12.mainHandler;
            DeferredTask pendingTask = nativePlayerActivity12.pendingUiTask;
            // Any pending UI task is cancelled first, so at most one task is queued. The new
            // DeferredTask (mode 5) holds the session key and the error, and runs after 12000 ms.
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask);
            }
            nativePlayerActivity12.pendingUiTask = null;
            String computeSessionKey3 = nativePlayerActivity12.computeSessionKey();
            DeferredTask retryTask = new DeferredTask(nativePlayerActivity12, computeSessionKey3, mediaPlaybackError, 5);
            nativePlayerActivity12.pendingUiTask = retryTask;
            handler.postDelayed(retryTask, 12000L);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onPlayingChanged(boolean z) {
        // The controller's playing or paused display is updated on every call, even when the state
        // has not changed.
        StandardControllerView standardControllerView = this.owner.controller;
        if (standardControllerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        if (z) {
            standardControllerView.onPlaying();
        } else {
            standardControllerView.onPaused();
        }
        // When playingNow already equals z, the event and the PiP update are not repeated.
        if (Intrinsics.areEqual(this.owner.playingNow, z)) {
            return;
        }
        this.owner.playingNow = z;
        this.owner.updatePipParams();
        if (z) {
            // autoPlay becomes true only when playback was not started by the pendingPlay request
            // handled in onPlaybackState.
            if (!this.owner.pendingPlay) {
                this.owner.autoPlay = true;
            }
            this.owner.dispatchEvent("play", null);
            return;
        }
        PlayerView playerView2 = this.owner.playerView;
        if (playerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        // A pause while the view is transitioning is not reported and leaves autoPlay unchanged.
        // Only a real pause clears autoPlay and dispatches "pause" with a payload from
        // buildEventPayload.
        if (!playerView2.isTransitioning()) {
            this.owner.autoPlay = false;
            NativePlayerActivity nativePlayerActivity2 = this.owner;
            nativePlayerActivity2.dispatchEvent("pause", nativePlayerActivity2.buildEventPayload("pause", true));
            return;
        }
        PlayerView playerView3 = this.owner.playerView;
        if (playerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        playerView3.getCurrentPlayState();
        PlayerView playerView4 = this.owner.playerView;
        if (playerView4 != null) {
            playerView4.getCurrentPosition();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
    }

    @Override
    public final void onSeekCompleted(int i) {
        // While nextCheckAt is set, the seek is ignored entirely, with no progress, danmaku or
        // "seeked" update.
        if (this.owner.nextCheckAt != null) {
            return;
        }
        // Clears the skip tracker's state after a seek.
        PlayerHelper playerHelper = this.owner.skipTracker;
        playerHelper.changed = false;
        playerHelper.extra = null;
        playerHelper.holder = null;
        // A visible skip-outro tip is cleared and hidden after a seek.
        if (this.owner.skipOutroSecondsShown != null) {
            this.owner.skipOutroSecondsShown = null;
            StandardControllerView playerController = this.owner.controller;
            if (playerController != null) {
                playerController.hideActionTip();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        }
        PlayerView playerView = this.owner.playerView;
        if (playerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        long currentPosition = playerView.getCurrentPosition();
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        StandardControllerView playerController2 = this.owner.controller;
        if (playerController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        PlayerView playerView2 = this.owner.playerView;
        if (playerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        long duration = playerView2.getDuration();
        if (duration < 0) {
            duration = 0;
        }
        if (playerController2.progressTimeline != null) {
            // Duration and position, already floored at 0, are capped to int range for the
            // progress bar. For example, 3,000,000,000 ms becomes 2,147,483,647.
            int min = (int) Math.min(2147483647L, Math.max(0L, duration));
            int min2 = (int) Math.min(2147483647L, Math.max(0L, currentPosition));
            playerController2.progressTimeline.setProgress(min, min2);
        }
        DanmakuController danmakuController = this.owner.danmakuSession;
        if (danmakuController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("danmakuSession");
            throw null;
        }
        if (currentPosition < 0) {
            currentPosition = 0;
        }
        // Danmaku are re-requested around the new position and then moved to it, before "seeked"
        // is dispatched.
        danmakuController.requestWindow(currentPosition, 0L, true);
        danmakuController.view.seekDanmaku(currentPosition);
        this.owner.dispatchEvent("seeked", null);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call sites, so the original throwable leaves
        // unwrapped with no throws clause. Returning RuntimeException lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
