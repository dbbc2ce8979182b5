/*
 * Runs one native-player command, picked by an integer code, against a JSON payload: pause at end
 * of content, terminal error dialog, line switch, delivery of a data response, seek, playback
 * rate, skip-intro/outro settings, or loading overlay. Each case first asks NativePlayerSession
 * for an embedded NativePlayerHost. When none is active, it falls back to the NativePlayerActivity
 * held in the session's player reference, so one command drives whichever player is showing. Most
 * branches return a JSON state snapshot from the player they acted on, sometimes with a marker
 * saying the request was ignored. Failures surface as IllegalStateException messages that pass
 * through invoke unchanged.
 */
package app.bridge2;

import android.view.View;

import app.download.ResultDispatcher;
import strings.StringHelpers;
import app.media.core.PlayerView;
import app.player.DialogActionListener;
import app.player.DialogClickListener;
import app.player.LineSelectionMode;
import app.player.NativePlaybackSource;
import app.player.NativePlaybackSpec;
import app.player.NativePlayerActivity;
import app.player.NativePlayerHost;
import app.player.NativePlayerSession;
import app.player.PendingNativeDataRequest;
import app.player.PlaybackEpisode;
import app.player.PlaybackPhase;
import app.player.PlaybackUtils;
import app.player.PlayerAction;
import app.player.PlaybackMode;
import app.player.SkipSettingsUpdate;
import app.player.StandardControllerView;
import app.player.PresetKind;
import app.player.VisualStateTracker;
import app.playback.util.MediaUtils;
import resume.ResumePositionMemory;
import app.progress.RetryPolicy;
import app.response.ResponseChecks;
import app.runner.DispatchRunnable;
import app.lantano.NativeJsonHelpers;
import app.util2.AppHelpers;

import kotlin.text.StringsKt;

import h.c_2;
import h.g_2;
import h.h_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import kotlin.collections.SetsKt;

/**
 * A deferred command that does its work only when invoke is called. The same instance can be
 * invoked again and re-reads the live session each time.
 */
public final class PlayerCommand implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 6 have their own cases, and any other value falls
     * to the loading-overlay branch.
     */
    public final int command;
    /**
     * Command arguments read with optString, optDouble and optBoolean, so a missing key yields a
     * default value instead of an exception.
     */
    public final JSONObject payload;

    /**
     * Returns a JSONObject for every branch. Which player handles the command is decided inside
     * each case and not cached, so a player that opens or closes between calls is picked up.
     */
    @Override
    public final Object invoke() {
        // Catching Throwable here only serves to pass it through rethrow, so callers see the
        // original exception type and message, such as native_player_not_ready.
        try {
            // The default label handles every code outside 0 to 6, not just 7.
            switch (command) {
                // Stops playback in response to an end-of-content message and shows the message,
                // or a fixed fallback text when the message is blank.
                case 0: {
                    NativePlayerSession nativePlayerSession = NativePlayerSession.INSTANCE;
                    // A missing "message" key gives an empty string, which the isBlank checks
                    // below treat the same as whitespace.
                    String optString = payload.optString("message");
                    Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                    // A non-null embedded host takes priority; the activity is consulted only when
                    // no host is active.
                    NativePlayerHost activePlayer = NativePlayerSession.getActivePlayer();
                    JSONObject state;
                    if (activePlayer != null) {
                        // Cleared before pausing so the embedded player does not restart on its
                        // own once it becomes ready.
                        activePlayer.resumeOnReady = false;
                        activePlayer.playerView.pause();
                        StandardControllerView controller = activePlayer.controller;
                        // The toast text is the payload message unless it is blank.
                        controller.showToast(StringsKt.isBlank(optString) ? "没有更多了" : optString);
                        controller.showControls();
                        state = activePlayer.buildPlayerState();
                    } else {
                        // The activity reference may already be cleared; with no host and no
                        // activity the command fails with native_player_not_ready.
                        NativePlayerActivity nativePlayerActivity = NativePlayerSession.playerRef.get();
                        if (nativePlayerActivity == null) {
                            throw new IllegalStateException("native_player_not_ready");
                        }
                        // Cancels UI work still queued on the activity before its controller and
                        // player are changed.
                        NativePlayerActivity.cancelPendingUi(nativePlayerActivity);
                        StandardControllerView controller = nativePlayerActivity.controller;
                        if (controller == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("controller");
                            throw null;
                        }
                        // Takes down the loading overlay before pausing, so a pending load
                        // indicator does not stay over a stopped player.
                        controller.showLoadingOverlay(null, null, false);
                        // Both flags are cleared so neither a later ready event nor a queued play
                        // request restarts playback.
                        nativePlayerActivity.autoPlay = false;
                        nativePlayerActivity.pendingPlay = false;
                        nativePlayerActivity.stopPlaybackUi();
                        PlayerView playerView = nativePlayerActivity.playerView;
                        if (playerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        playerView.pause();
                        View playerViewAsView = nativePlayerActivity.playerView;
                        if (playerViewAsView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        // The message is shown through a PlayerAction posted 120 ms later on the
                        // player view, which lets the pause and UI teardown run first.
                        playerViewAsView.postDelayed(new PlayerAction(nativePlayerActivity, optString, 1), 120L);
                        // The activity builds its state with buildStatePayload, while the embedded
                        // host uses buildPlayerState.
                        state = nativePlayerActivity.buildStatePayload();
                    }
                    return state;
                }
                // Reports a terminal playback failure: pauses, marks the error, and opens a dialog
                // offering retry and line selection.
                case 1: {
                    NativePlayerSession nativePlayerSession = NativePlayerSession.INSTANCE;
                    String optString = payload.optString("message");
                    Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                    NativePlayerHost activePlayer = NativePlayerSession.getActivePlayer();
                    JSONObject state;
                    if (activePlayer != null) {
                        activePlayer.resumeOnReady = false;
                        activePlayer.playerView.pause();
                        VisualStateTracker visualState = activePlayer.visualState;
                        visualState.getClass();
                        // Putting the visual tracker into ERROR matters for the loading branch
                        // below, which honours hide requests only in IDLE, VISUAL_READY or ERROR.
                        visualState.phase = PlaybackPhase.ERROR;
                        // Dropping the pending resolve generation leaves any resolve still in
                        // flight for the old generation without a current generation to match.
                        activePlayer.pendingResolveGeneration = null;
                        StandardControllerView controller = activePlayer.controller;
                        controller.showLoadingOverlay("", "", false);
                        // Surface visibility is refreshed after the phase change so the view
                        // reflects ERROR before the trace entry is written.
                        activePlayer.updateSurfaceVisibility();
                        activePlayer.traceVisualState("embedded_visual_error", "web_terminal_error");
                        controller.showToast(StringsKt.isBlank(optString) ? "当前线路播放失败" : optString);
                        controller.showControls();
                        h_2 errorDialog = activePlayer.errorDialog;
                        // A previous error dialog is dismissed first, so repeated error commands
                        // keep at most one dialog stored in errorDialog.
                        if (errorDialog != null) {
                            errorDialog.dismiss();
                        }
                        // The dialog title is fixed. The body is the payload message, or a
                        // fallback when the message is blank.
                        g_2 builder = new g_2(activePlayer.activity).setTitle("播放失败");
                        // The embedded fallback text differs from the activity fallback below,
                        // which also mentions leaving the player.
                        String message = StringsKt.isBlank(optString) ? "当前线路播放失败，可重试或选择其他线路" : optString;
                        c_2 params = builder.a;
                        params.f = message;
                        params.m = true;
                        builder.c("重试", new DialogClickListener(activePlayer, 3));
                        builder.b("选择线路", new DialogClickListener(activePlayer, 4));
                        builder.a("取消", null);
                        // The built dialog is stored so the next error command can dismiss it.
                        activePlayer.errorDialog = builder.d();
                        state = activePlayer.buildPlayerState();
                    } else {
                        // Without an active host, the activity branch handles the error and adds a
                        // third action wired to DialogActionListener code 7.
                        NativePlayerActivity nativePlayerActivity = NativePlayerSession.playerRef.get();
                        if (nativePlayerActivity == null) {
                            throw new IllegalStateException("native_player_not_ready");
                        }
                        NativePlayerActivity.cancelPendingUi(nativePlayerActivity);
                        PlayerView playerView = nativePlayerActivity.playerView;
                        if (playerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        playerView.pause();
                        // The activity builder sets params.m to false, where the embedded one sets
                        // it to true, and all three activity actions carry listeners.
                        g_2 builder = new g_2(nativePlayerActivity).setTitle("播放失败");
                        String message = StringsKt.isBlank(optString) ? "当前线路播放失败，请稍后重试或退出播放器" : optString;
                        c_2 params = builder.a;
                        params.f = message;
                        params.m = false;
                        builder.c("重试", new DialogActionListener(nativePlayerActivity, 5));
                        builder.b("选择线路", new DialogActionListener(nativePlayerActivity, 6));
                        builder.a("退出播放器", new DialogActionListener(nativePlayerActivity, 7));
                        // The dialog is attached to the activity and also kept in its dialog
                        // field, which the data-response branch later dismisses.
                        h_2 dialog = builder.d();
                        nativePlayerActivity.attachDialog(dialog);
                        nativePlayerActivity.dialog = dialog;
                        state = nativePlayerActivity.buildStatePayload();
                    }
                    return state;
                }
                // Switches to the line named by lineId, keeping the playback position and using
                // the requested selection mode.
                case 2: {
                    NativePlayerSession nativePlayerSession = NativePlayerSession.INSTANCE;
                    String optString = payload.optString("lineId");
                    Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                    // A payload with no parsable selection mode falls back to MANUAL.
                    LineSelectionMode lineSelectionMode = PlaybackUtils.parseLineSelectionMode(payload);
                    if (lineSelectionMode == null) {
                        lineSelectionMode = LineSelectionMode.MANUAL;
                    }
                    NativePlayerHost activePlayer = NativePlayerSession.getActivePlayer();
                    if (activePlayer == null) {
                        NativePlayerActivity nativePlayerActivity = NativePlayerSession.playerRef.get();
                        if (nativePlayerActivity == null) {
                            throw new IllegalStateException("native_player_not_ready");
                        }
                        // A blank lineId skips the whole block and ends in native_line_not_found.
                        if (!StringsKt.isBlank(optString) && !StringsKt.isBlank(optString)) {
                            NativePlaybackSpec nativePlaybackSpec = nativePlayerActivity.spec;
                            if (nativePlaybackSpec == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("spec");
                                throw null;
                            }
                            // The selection mode and the explicit flag are written to the spec
                            // before the line is looked up, so they remain set even if lookup
                            // fails.
                            nativePlaybackSpec.lineSelectionMode = lineSelectionMode;
                            nativePlaybackSpec.hasExplicitLineSelectionMode = true;
                            // Queued UI work and pending request ids are cleared, so results tied
                            // to the old line are not applied after the switch.
                            NativePlayerActivity.cancelPendingUi(nativePlayerActivity);
                            nativePlayerActivity.clearPendingIds();
                            PlayerView playerView = nativePlayerActivity.playerView;
                            if (playerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                throw null;
                            }
                            // A negative position reported by the player view is clamped to 0
                            // before the resume position is chosen.
                            long currentPosition = playerView.getCurrentPosition();
                            long startPositionMs = nativePlayerActivity.startPositionMs;
                            String currentSourceKey = nativePlayerActivity.currentSourceKey;
                            boolean sameSource = currentSourceKey != null
                                    && Intrinsics.areEqual(nativePlayerActivity.pendingSourceKey, currentSourceKey);
                            if (currentPosition < 0L) {
                                currentPosition = 0L;
                            }
                            // Example: position 0, startPositionMs 30000 and a pending source key
                            // differing from the current one give max(0, 30000) / 1000 = 30.0 s.
                            // When the keys are equal, only the current position is used, for
                            // instance 12000 ms → 12.0 s.
                            double d = (!sameSource
                                    ? Math.max(currentPosition, startPositionMs < 0L ? 0L : startPositionMs)
                                    : currentPosition) / 1000.0;
                            PlayerView playerView2 = nativePlayerActivity.playerView;
                            if (playerView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                throw null;
                            }
                            playerView2.getCurrentPosition();
                            String currentSourceKey2 = nativePlayerActivity.currentSourceKey;
                            if (currentSourceKey2 != null) {
                                Intrinsics.areEqual(nativePlayerActivity.pendingSourceKey, currentSourceKey2);
                            }
                            // autoPlay is set so the new source starts playing once loaded.
                            nativePlayerActivity.autoPlay = true;
                            NativePlaybackSpec nativePlaybackSpec2 = nativePlayerActivity.spec;
                            if (nativePlaybackSpec2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("spec");
                                throw null;
                            }
                            // Any data mode other than EMBEDDED resolves the line remotely through
                            // switchSource; EMBEDDED selects it locally from the spec.
                            if (nativePlaybackSpec2.dataMode != PlaybackMode.EMBEDDED) {
                                JSONObject request = new JSONObject();
                                NativePlaybackSpec nativePlaybackSpec3 = nativePlayerActivity.spec;
                                if (nativePlaybackSpec3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("spec");
                                    throw null;
                                }
                                PlaybackEpisode selectedEpisode = nativePlaybackSpec3.selectedEpisode();
                                Object episodeId;
                                // episodeId becomes JSONObject.NULL when no episode is selected or
                                // it has no request id, so the key is still present in the
                                // request.
                                if (selectedEpisode == null || (episodeId = selectedEpisode.getRequestEpisodeId()) == null) {
                                    episodeId = JSONObject.NULL;
                                }
                                JSONObject put = request.put("episodeId", episodeId).put("lineId", optString);
                                Intrinsics.checkNotNullExpressionValue(put, "put(...)");
                                // switchSource receives the resume position in seconds and the
                                // event name linechange, and the state is returned at once without
                                // waiting for the resolve.
                                nativePlayerActivity.switchSource("resolve_line", put, d, "linechange", null);
                                return nativePlayerActivity.buildStatePayload();
                            }
                            // selectLine returning false means the spec has no such line, and
                            // control drops to native_line_not_found.
                            if (nativePlaybackSpec2.selectLine(optString, nativePlaybackSpec2.lineSelectionMode)) {
                                nativePlayerActivity.loadSource(d, true);
                                nativePlayerActivity.dispatchEvent("linechange", null);
                                return nativePlayerActivity.buildStatePayload();
                            }
                        }
                        // Reached for a blank lineId or an EMBEDDED spec lacking the line.
                        throw new IllegalStateException("native_line_not_found");
                    }
                    // The embedded host checks for a blank id before touching the session spec.
                    if (StringsKt.isBlank(optString)) {
                        throw new IllegalStateException("native_line_not_found");
                    }
                    PlayerView playerView = activePlayer.playerView;
                    // requireSession supplies the spec; selection mode is written before the
                    // current line is compared.
                    NativePlaybackSpec nativePlaybackSpec3 = activePlayer.requireSession();
                    nativePlaybackSpec3.lineSelectionMode = lineSelectionMode;
                    nativePlaybackSpec3.hasExplicitLineSelectionMode = true;
                    NativePlaybackSource nativePlaybackSource = nativePlaybackSpec3.selectedLine();
                    JSONObject state;
                    // Selecting the line that is already active is ignored unless a web resolve is
                    // in progress, in which case the switch is carried out again.
                    if (Intrinsics.areEqual(nativePlaybackSource != null ? nativePlaybackSource.id : null, optString)
                            && activePlayer.visualState.phase != PlaybackPhase.WEB_RESOLVING) {
                        a.a_2.f(optString);
                        // The ignored selection returns the normal state with selectionIgnored set
                        // to true, and playback is left untouched.
                        state = activePlayer.buildPlayerState().put("selectionIgnored", true);
                        Intrinsics.checkNotNullExpressionValue(state, "put(...)");
                    } else {
                        // The progress cache can supply a later position for the same media than
                        // the player currently reports.
                        ResumePositionMemory extractorCache = activePlayer.progressCache;
                        String mediaKey = activePlayer.buildMediaKey();
                        long currentPosition = playerView.getCurrentPosition();
                        extractorCache.getClass();
                        Intrinsics.checkNotNullParameter(mediaKey, "mediaKey");
                        long position = 0L;
                        if (currentPosition >= 0L) {
                            position = currentPosition;
                        }
                        // Example: current position 12000 ms, a cache holding 45000 ms under the
                        // same media key → 45.0 s. With a different key, the clamped 12000 ms
                        // gives 12.0 s.
                        double max = (Intrinsics.areEqual((String) extractorCache.mediaKey, mediaKey)
                                ? Math.max(position, extractorCache.position)
                                : position) / 1000.0;
                        playerView.getCurrentPosition();
                        // Only EVENT_DRIVEN resolves the line through requestResolve; other modes
                        // must find the line locally in the spec.
                        if (nativePlaybackSpec3.dataMode == PlaybackMode.EVENT_DRIVEN) {
                            JSONObject request = new JSONObject();
                            PlaybackEpisode selectedEpisode = nativePlaybackSpec3.selectedEpisode();
                            Object episodeId;
                            if (selectedEpisode == null || (episodeId = selectedEpisode.getRequestEpisodeId()) == null) {
                                episodeId = JSONObject.NULL;
                            }
                            JSONObject put = request.put("episodeId", episodeId).put("lineId", optString);
                            Intrinsics.checkNotNullExpressionValue(put, "put(...)");
                            // The request object is built the same way as in the activity branch,
                            // and the computed position is passed in seconds.
                            NativePlayerHost.requestResolve(max, activePlayer, "resolve_line", "linechange", put, true);
                            state = activePlayer.buildPlayerState();
                        } else {
                            // Local selection fails hard with native_line_not_found when the spec
                            // has no line with this id.
                            if (!nativePlaybackSpec3.selectLine(optString, nativePlaybackSpec3.lineSelectionMode)) {
                                throw new IllegalStateException("native_line_not_found");
                            }
                            // The current resumeOnReady value is passed on, so a paused embedded
                            // player stays paused after the line changes.
                            activePlayer.playMedia(max, activePlayer.resumeOnReady);
                            activePlayer.emitEvent("linechange", null);
                            state = activePlayer.buildPlayerState();
                        }
                    }
                    return state;
                }
                // Delivers the answer to a data request the player issued earlier. It returns an
                // acceptance record instead of player state.
                case 3: {
                    NativePlayerSession nativePlayerSession = NativePlayerSession.INSTANCE;
                    NativePlayerHost activePlayer = NativePlayerSession.getActivePlayer();
                    JSONObject result;
                    if (activePlayer != null) {
                        LinkedHashMap pendingDataRequests = activePlayer.pendingDataRequests;
                        // The id is read from requestId first. An empty value then falls back to
                        // the request_id spelling.
                        String requestId = StringHelpers.optStringChecked("requestId", "optString(...)", payload);
                        if (requestId.length() == 0) {
                            requestId = StringHelpers.optStringChecked("request_id", "optString(...)", payload);
                        }
                        // Only ids still present in pendingDataRequests can be answered; unknown
                        // or already answered ids get not_pending.
                        PendingNativeDataRequest pendingRequest = (PendingNativeDataRequest) pendingDataRequests.get(requestId);
                        // The rejection echoes requestId so the caller can match it to its
                        // request.
                        if (pendingRequest == null) {
                            result = new JSONObject().put("requestId", requestId).put("accepted", false)
                                    .put("reason", "native_player_data_request_not_pending");
                            Intrinsics.checkNotNullExpressionValue(result, "put(...)");
                        } else {
                            String operationId = pendingRequest.operationId;
                            Map pendingMap = pendingDataRequests;
                            // The response must match the pending request's operation id and the
                            // host's current generation, otherwise it is reported as stale and the
                            // entry stays pending.
                            if (!ResponseChecks.isResponseCurrent(payload, requestId, operationId, activePlayer.generation)) {
                                result = new JSONObject().put("requestId", requestId).put("accepted", false)
                                        .put("reason", "stale_response");
                                Intrinsics.checkNotNullExpressionValue(result, "put(...)");
                            } else {
                                // The entry is removed before dispatch, so a duplicate response
                                // for the same id finds nothing and is rejected as not pending.
                                pendingMap.remove(requestId);
                                a.a_2.f(requestId);
                                payload.optBoolean("success", false);
                                Object response;
                                // On success the data object is delivered, or an empty JSONObject
                                // if data is missing. Otherwise a Kotlin Result failure carrying
                                // the payload's error message is delivered.
                                if (payload.optBoolean("success", false)) {
                                    response = payload.optJSONObject("data");
                                    if (response == null) {
                                        response = new JSONObject();
                                    }
                                } else {
                                    response = kotlin.ResultKt.createFailure(ResponseChecks.errorMessage(payload));
                                }
                                // Delivery is posted to the host's main handler, so the request's
                                // consumer runs on that handler's thread and not on the caller's.
                                activePlayer.mainHandler.post(new DispatchRunnable(activePlayer, pendingRequest, requestId, response, 1));
                                // accepted only means the response was queued; the consumer has
                                // not run yet.
                                result = new JSONObject().put("requestId", requestId).put("accepted", true);
                                Intrinsics.checkNotNullExpressionValue(result, "put(...)");
                            }
                        }
                    } else {
                        NativePlayerActivity nativePlayerActivity = NativePlayerSession.playerRef.get();
                        if (nativePlayerActivity == null) {
                            throw new IllegalStateException("native_player_not_ready");
                        }
                        String requestId = StringHelpers.optStringChecked("requestId", "optString(...)", payload);
                        if (requestId.length() == 0) {
                            requestId = StringHelpers.optStringChecked("request_id", "optString(...)", payload);
                        }
                        // The activity checks against the spec's operation id and passes no
                        // generation.
                        NativePlaybackSpec nativePlaybackSpec = nativePlayerActivity.spec;
                        if (nativePlaybackSpec == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                            throw null;
                        }
                        // Stale activity responses are rejected without echoing requestId.
                        if (!ResponseChecks.isResponseCurrent(payload, requestId, nativePlaybackSpec.operationId, null)) {
                            result = new JSONObject().put("accepted", false).put("reason", "stale_response");
                            Intrinsics.checkNotNullExpressionValue(result, "put(...)");
                        } else {
                            // removePendingCallback hands back the waiting callback; a null result
                            // means nothing was waiting under this id.
                            Function1 removePendingCallback = nativePlayerActivity.removePendingCallback(requestId);
                            // Unlike the embedded path, this rejection carries no reason key.
                            if (removePendingCallback == null) {
                                result = new JSONObject().put("accepted", false);
                                Intrinsics.checkNotNullExpressionValue(result, "put(...)");
                            } else {
                                // Any open activity dialog is dismissed and cleared before the
                                // response is delivered.
                                h_2 dialog = nativePlayerActivity.dialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                nativePlayerActivity.dialog = null;
                                Object response;
                                if (payload.optBoolean("success", false)) {
                                    response = payload.optJSONObject("data");
                                    if (response == null) {
                                        response = new JSONObject();
                                    }
                                } else {
                                    response = kotlin.ResultKt.createFailure(ResponseChecks.errorMessage(payload));
                                }
                                // The callback runs later through ResultDispatcher on the
                                // activity's main handler, receiving either the data object or the
                                // failure.
                                nativePlayerActivity.mainHandler.post(new ResultDispatcher(1, response, removePendingCallback));
                                result = new JSONObject().put("accepted", true);
                                Intrinsics.checkNotNullExpressionValue(result, "put(...)");
                            }
                        }
                    }
                    return result;
                }
                // Seeks both players to a position given in seconds.
                case 4: {
                    NativePlayerSession nativePlayerSession = NativePlayerSession.INSTANCE;
                    // The position key wins, then time, then currentTime, then 0.0. Every fallback
                    // is evaluated eagerly, but only the first present key is used.
                    double optDouble = payload.optDouble("position",
                            payload.optDouble("time", payload.optDouble("currentTime", 0.0)));
                    NativePlayerHost activePlayer = NativePlayerSession.getActivePlayer();
                    JSONObject state;
                    if (activePlayer != null) {
                        // Negative seconds clamp to 0, and the value is converted to milliseconds:
                        // 12.34 → 12340, -3.5 → 0. NaN passes the check and casts to 0.
                        activePlayer.playerView.seekTo((long) ((!(optDouble < 0.0) ? optDouble : 0.0) * 1000));
                        activePlayer.emitEvent("seeked", null);
                        state = activePlayer.buildPlayerState();
                    } else {
                        NativePlayerActivity nativePlayerActivity = NativePlayerSession.playerRef.get();
                        if (nativePlayerActivity == null) {
                            throw new IllegalStateException("native_player_not_ready");
                        }
                        PlayerView playerView = nativePlayerActivity.playerView;
                        if (playerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        // The activity seeks the same clamped value and dispatches seeked itself.
                        playerView.seekTo((long) ((!(optDouble < 0.0) ? optDouble : 0.0) * 1000));
                        nativePlayerActivity.dispatchEvent("seeked", null);
                        state = nativePlayerActivity.buildStatePayload();
                    }
                    return state;
                }
                // Changes playback speed; a missing rate key means 1.0.
                case 5: {
                    NativePlayerSession nativePlayerSession = NativePlayerSession.INSTANCE;
                    double optDouble = payload.optDouble("rate", 1.0);
                    NativePlayerHost activePlayer = NativePlayerSession.getActivePlayer();
                    JSONObject state;
                    if (activePlayer != null) {
                        // The embedded host returns its state straight from setPlaybackRate.
                        state = activePlayer.setPlaybackRate(optDouble);
                    } else {
                        NativePlayerActivity nativePlayerActivity = NativePlayerSession.playerRef.get();
                        if (nativePlayerActivity == null) {
                            throw new IllegalStateException("native_player_not_ready");
                        }
                        // The activity applies the rate, and its state is built separately.
                        nativePlayerActivity.setPlaybackRate(optDouble);
                        state = nativePlayerActivity.buildStatePayload();
                    }
                    return state;
                }
                // Applies intro/outro skip settings to the embedded host, to the activity, or to
                // the payload of a player still opening.
                case 6: {
                    NativePlayerSession nativePlayerSession = NativePlayerSession.INSTANCE;
                    // Stays null on the activity path when the update is applied, and ends up in
                    // skipSettingsIgnored otherwise.
                    String ignoredReason = null;
                    NativePlayerHost activePlayer = NativePlayerSession.getActivePlayer();
                    JSONObject result;
                    if (activePlayer != null) {
                        NativePlaybackSpec nativePlaybackSpec = activePlayer.requireSession();
                        // The parsed update is checked in two steps: variant first, then revision.
                        SkipSettingsUpdate parseSkipSettings = AppHelpers.parseSkipSettings(payload);
                        String variantId = nativePlaybackSpec.variantId;
                        // Settings made for another variant are rejected, and the spec stays
                        // unchanged.
                        if (!parseSkipSettings.matchesVariant(variantId)) {
                            result = activePlayer.buildPlayerState().put("skipSettingsIgnored", "variant_mismatch");
                            Intrinsics.checkNotNullExpressionValue(result, "put(...)");
                        } else if (!activePlayer.stateCache.matchesRevision(variantId, parseSkipSettings.revision)) {
                            result = activePlayer.buildPlayerState().put("skipSettingsIgnored", "stale_revision");
                            Intrinsics.checkNotNullExpressionValue(result, "put(...)");
                        } else {
                            // Only fields present in the update overwrite the spec; null fields
                            // keep their existing values.
                            Number introSeconds = parseSkipSettings.introSeconds;
                            if (introSeconds != null) {
                                nativePlaybackSpec.introSeconds = introSeconds.doubleValue();
                            }
                            Number outroSeconds = parseSkipSettings.outroSeconds;
                            if (outroSeconds != null) {
                                nativePlaybackSpec.outroSeconds = outroSeconds.doubleValue();
                            }
                            String source = parseSkipSettings.source;
                            if (source != null) {
                                nativePlaybackSpec.skipSettingsSource = source;
                            }
                            Number sampleCount = parseSkipSettings.sampleCount;
                            if (sampleCount != null) {
                                nativePlaybackSpec.skipSettingsSampleCount = sampleCount.intValue();
                            }
                            // A user-saved preset records the current media key as lastEpisodeKey
                            // and resets the skip tracker, so skipping is evaluated afresh for
                            // this episode.
                            if (parseSkipSettings.syncMode == PresetKind.USER_SAVE) {
                                activePlayer.lastEpisodeKey = activePlayer.buildMediaKey();
                                activePlayer.skipTracker.reset();
                            }
                            // Auto-skip is rechecked at once, so a new intro boundary can take
                            // effect during playback.
                            activePlayer.checkAutoSkip();
                            result = activePlayer.buildPlayerState();
                        }
                        // The outcome is recorded under embedded. When the update was applied, the
                        // reason is optString's default for the missing key, not null.
                        NativePlayerSession.saveSkipSettings("embedded", result.optString("skipSettingsIgnored"), payload);
                    } else {
                        NativePlayerActivity nativePlayerActivity = NativePlayerSession.playerRef.get();
                        if (nativePlayerActivity != null) {
                            // The activity repeats the same variant and revision checks, using
                            // retryPolicy for the revision.
                            SkipSettingsUpdate parseSkipSettings = AppHelpers.parseSkipSettings(payload);
                            NativePlaybackSpec spec = nativePlayerActivity.spec;
                            if (spec == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("spec");
                                throw null;
                            }
                            // A mismatch leaves the spec untouched, and the reason is added to the
                            // state below.
                            if (!parseSkipSettings.matchesVariant(spec.variantId)) {
                                ignoredReason = "variant_mismatch";
                            } else {
                                RetryPolicy retryPolicy = nativePlayerActivity.retryPolicy;
                                NativePlaybackSpec spec2 = nativePlayerActivity.spec;
                                if (spec2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("spec");
                                    throw null;
                                }
                                // retryPolicy.matchesRevision plays the role of the host's state
                                // cache here.
                                if (!retryPolicy.matchesRevision(spec2.variantId, parseSkipSettings.revision)) {
                                    ignoredReason = "stale_revision";
                                } else {
                                    // The spec is re-read before each write, and each field is
                                    // written only when present in the update.
                                    Number introSeconds = parseSkipSettings.introSeconds;
                                    if (introSeconds != null) {
                                        double direct = introSeconds.doubleValue();
                                        NativePlaybackSpec spec3 = nativePlayerActivity.spec;
                                        if (spec3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                                            throw null;
                                        }
                                        spec3.introSeconds = direct;
                                    }
                                    Number outroSeconds = parseSkipSettings.outroSeconds;
                                    if (outroSeconds != null) {
                                        double direct = outroSeconds.doubleValue();
                                        NativePlaybackSpec spec3 = nativePlayerActivity.spec;
                                        if (spec3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                                            throw null;
                                        }
                                        spec3.outroSeconds = direct;
                                    }
                                    String source = parseSkipSettings.source;
                                    if (source != null) {
                                        NativePlaybackSpec spec3 = nativePlayerActivity.spec;
                                        if (spec3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                                            throw null;
                                        }
                                        spec3.skipSettingsSource = source;
                                        // A new source is mirrored onto the activity's own
                                        // skipSettingsSource field as well as the spec.
                                        nativePlayerActivity.skipSettingsSource = source;
                                    }
                                    Number sampleCount = parseSkipSettings.sampleCount;
                                    if (sampleCount != null) {
                                        int intValue = sampleCount.intValue();
                                        NativePlaybackSpec spec3 = nativePlayerActivity.spec;
                                        if (spec3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                                            throw null;
                                        }
                                        spec3.skipSettingsSampleCount = intValue;
                                    }
                                    // A user-saved preset forces the source to user and the sample
                                    // count to 0, then tries to store the settings.
                                    if (parseSkipSettings.syncMode == PresetKind.USER_SAVE) {
                                        nativePlayerActivity.skipSettingsSource = "user";
                                        NativePlaybackSpec spec3 = nativePlayerActivity.spec;
                                        if (spec3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                                            throw null;
                                        }
                                        spec3.skipSettingsSource = "user";
                                        spec3.skipSettingsSampleCount = 0;
                                        PlayerView playerView = nativePlayerActivity.playerView;
                                        if (playerView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                            throw null;
                                        }
                                        // Storing needs a known duration: a duration of zero or
                                        // less skips the save, and 90500 ms is passed as 90.5 s.
                                        long duration = playerView.getDuration();
                                        Number number = duration;
                                        if (duration <= 0L) {
                                            number = null;
                                        }
                                        if (number != null) {
                                            long longValue = number.longValue();
                                            NativePlaybackSpec spec4 = nativePlayerActivity.spec;
                                            if (spec4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("spec");
                                                throw null;
                                            }
                                            // The values saved are the spec's intro and outro
                                            // after the fields above were applied.
                                            NativeJsonHelpers.saveSkipSettings(nativePlayerActivity, spec4.variantId,
                                                    spec4.introSeconds, spec4.outroSeconds, longValue / 1000.0);
                                        }
                                        // The current session key is stored and the skip tracker
                                        // reset, so the skip check below can act again in this
                                        // session.
                                        nativePlayerActivity.autoSkippedEpisodeId = nativePlayerActivity.computeSessionKey();
                                        nativePlayerActivity.skipTracker.reset();
                                    }
                                    // Runs for every applied update, not only user saves.
                                    nativePlayerActivity.checkSkipIntro();
                                }
                            }
                            // The activity's state carries skipSettingsIgnored only when a reason
                            // was set.
                            result = nativePlayerActivity.buildStatePayload();
                            if (ignoredReason != null) {
                                result.put("skipSettingsIgnored", ignoredReason);
                            }
                            // Recorded under activity, with a null reason when the update was
                            // applied.
                            NativePlayerSession.saveSkipSettings("activity", ignoredReason, payload);
                        } else {
                            // With no player of either kind, the update goes to the session's
                            // pending payload. The lock on the session singleton keeps that
                            // payload fixed during the update and read-back.
                            synchronized (nativePlayerSession) {
                                JSONObject pendingPayload = NativePlayerSession.pendingPayload;
                                if (pendingPayload == null) {
                                    throw new IllegalStateException("native_player_not_ready");
                                }
                                // applySkipSettings modifies the pending payload and returns a
                                // reason only when it rejects the update.
                                String applySkipSettings = AppHelpers.applySkipSettings(pendingPayload, payload);
                                NativePlayerSession.saveSkipSettings("opening", applySkipSettings, payload);
                                // The reply describes the opening player, parsed from the updated
                                // pending payload and marked with state opening.
                                result = MediaUtils.parsePayload(pendingPayload).toPlaybackJson();
                                result.put("state", "opening");
                                if (applySkipSettings != null) {
                                    result.put("skipSettingsIgnored", applySkipSettings);
                                }
                            }
                        }
                    }
                    return result;
                }
                // Shows or hides the loading overlay; this branch also handles any command code
                // outside 0 to 6.
                default: {
                    NativePlayerSession nativePlayerSession = NativePlayerSession.INSTANCE;
                    NativePlayerHost activePlayer = NativePlayerSession.getActivePlayer();
                    JSONObject state;
                    if (activePlayer != null) {
                        // A missing visible key counts as a hide request.
                        boolean optBoolean = payload.optBoolean("visible", false);
                        updateLoading: {
                            if (!optBoolean) {
                                VisualStateTracker visualState = activePlayer.visualState;
                                visualState.getClass();
                                // Hiding is only honoured once the visual has settled.
                                if (!SetsKt.setOf(new PlaybackPhase[]{PlaybackPhase.IDLE, PlaybackPhase.VISUAL_READY, PlaybackPhase.ERROR})
                                        .contains(visualState.phase)) {
                                    // The ignored hide is traced, and the labelled break jumps
                                    // past the overlay update so that the current state is still
                                    // returned.
                                    activePlayer.traceVisualState("embedded_loading_hide_ignored", "web_loading_state");
                                    break updateLoading;
                                }
                            }
                            StandardControllerView controller = activePlayer.controller;
                            // The embedded host passes title and detail unchanged, with no
                            // trimming or length limit.
                            String title = payload.optString("title");
                            String detail = payload.optString("detail");
                            // Showing calls both the prepare loader and the overlay; hiding only
                            // updates the overlay.
                            if (optBoolean) {
                                controller.showPrepareLoading(title, detail);
                                controller.showLoadingOverlay(title, detail, true);
                            } else {
                                controller.showLoadingOverlay(title, detail, false);
                            }
                        }
                        state = activePlayer.buildPlayerState();
                    } else {
                        // The activity never ignores a hide request and stores the loading state
                        // on itself.
                        NativePlayerActivity nativePlayerActivity = NativePlayerSession.playerRef.get();
                        if (nativePlayerActivity == null) {
                            throw new IllegalStateException("native_player_not_ready");
                        }
                        boolean optBoolean = payload.optBoolean("visible", false);
                        String title = payload.optString("title");
                        Intrinsics.checkNotNullExpressionValue(title, "optString(...)");
                        String detail = payload.optString("detail");
                        Intrinsics.checkNotNullExpressionValue(detail, "optString(...)");
                        String phase = payload.optString("phase");
                        Intrinsics.checkNotNullExpressionValue(phase, "optString(...)");
                        // loadingVisible and loadingPhase keep the last request so the activity's
                        // state can report them.
                        nativePlayerActivity.loadingVisible = optBoolean;
                        // The phase is trimmed and limited to 40 characters, so a 50-character
                        // phase keeps its first 40.
                        nativePlayerActivity.loadingPhase = StringsKt.take(StringsKt.trim(phase).toString(), 40);
                        String trimmedTitle = StringsKt.trim(title).toString();
                        // A blank trimmed title is replaced by the trimmed detail, limited to 80
                        // characters, so a detail-only payload still shows a heading.
                        String shownTitle = StringsKt.take(StringsKt.isBlank(trimmedTitle) ? StringsKt.trim(detail).toString() : trimmedTitle, 80);
                        StandardControllerView controller = nativePlayerActivity.controller;
                        if (controller == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("controller");
                            throw null;
                        }
                        // The detail line is trimmed and limited to 120 characters.
                        String shownDetail = StringsKt.take(StringsKt.trim(detail).toString(), 120);
                        if (optBoolean) {
                            controller.showPrepareLoading(shownTitle, shownDetail);
                            controller.showLoadingOverlay(shownTitle, shownDetail, true);
                        } else {
                            controller.showLoadingOverlay(shownTitle, shownDetail, false);
                        }
                        state = nativePlayerActivity.buildStatePayload();
                    }
                    return state;
                }
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw statement exists only to satisfy the
            // compiler's flow check.
            throw rethrow(throwable);
        }
    }

    /**
     * The arguments come as payload first and command code second, the reverse of the field order.
     */
    public PlayerCommand(JSONObject jSONObject, int i) {
        this.command = i;
        this.payload = jSONObject;
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
