/*
 * Two-argument callback bound to a NativePlayerActivity, with mode choosing the work. Mode 0 hands
 * a prepared URL and header map to the player view and starts it. Mode 1 switches episode and any
 * higher mode switches line. Both clear the activity's pending ids, then either act locally when
 * the spec's data mode is EMBEDDED or send a bridge request whose response callback finishes the
 * job. Results reach the caller's Function1 wrapped in e9.g_2, as Unit or as a failure.
 */
package app.player;

import app.media.core.PlayerView;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class PlaybackResolver implements kotlin.jvm.functions.Function2 {
    /**
     * 0 starts prepared playback with (url, headers), 1 switches episode with (episode, callback),
     * and any other value switches line with (source, callback).
     */
    public final int mode;
    public final NativePlayerActivity owner;

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        try {
            switch (this.mode) {
                case 0: {
                    final String preparedUrl = (String) p0;
                    final HashMap preparedHeaders = (HashMap) p1;
                    Intrinsics.checkNotNullParameter(preparedUrl, "preparedUrl");
                    Intrinsics.checkNotNullParameter(preparedHeaders, "preparedHeaders");
                    final PlayerView playerView = this.owner.playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    // Any earlier preparedItem is dropped when a URL and headers are handed over,
                    // and all three fields are set before start() runs.
                    playerView.preparedItem = null;
                    playerView.preparedUrl = preparedUrl;
                    playerView.preparedHeaders = preparedHeaders;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    playerView.start();
                    return kotlin.Unit.INSTANCE;
                }
                case 1: {
                    final PlaybackEpisode episode = (PlaybackEpisode) p0;
                    final kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) p1;
                    Intrinsics.checkNotNullParameter(episode, "episode");
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    final NativePlayerActivity activity = this.owner;
                    // Pending ids are cleared before branching, so the embedded path and the
                    // bridge request both start from a cleared state.
                    activity.clearPendingIds();
                    final NativePlaybackSpec spec = activity.spec;
                    if (spec == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spec");
                        throw null;
                    }
                    final PlaybackMode dataMode = spec.dataMode;
                    final PlaybackMode embedded = PlaybackMode.EMBEDDED;
                    final kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    // Embedded episodes are switched synchronously: success yields Unit, and an
                    // unavailable episode yields a failure holding an IllegalStateException with a
                    // fixed message; the callback runs before invoke returns.
                    if (dataMode == embedded) {
                        final Object outcome = activity.switchEmbeddedEpisode(episode.id) ? unit
                                : kotlin.ResultKt.createFailure(new IllegalStateException("\u672c\u5730\u5267\u96c6\u4e0d\u53ef\u7528"));
                        callback.invoke(new e9.g_2(outcome));
                    } else {
                        // autoPlay is read now and handed to EpisodeResolveCallback, so a later
                        // change to the field does not affect this request.
                        final boolean autoPlay = activity.autoPlay;
                        final JSONObject put = new JSONObject().put("episodeId", episode.getRequestEpisodeId());
                        Intrinsics.checkNotNullExpressionValue(put, "put(...)");
                        NativePlayerActivity.requestDataWithDefaults(activity, "resolve_episode", put, new EpisodeResolveCallback(callback, activity, autoPlay), 4);
                    }
                    return unit;
                }
                default: {
                    final NativePlaybackSource source = (NativePlaybackSource) p0;
                    final kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) p1;
                    Intrinsics.checkNotNullParameter(source, "source");
                    final String lineId = source.id;
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    final NativePlayerActivity activity = this.owner;
                    activity.clearPendingIds();
                    final PlayerView playerView = activity.playerView;
                    if (playerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerView");
                        throw null;
                    }
                    long currentPosition = playerView.getCurrentPosition();
                    final long startPositionMs = activity.startPositionMs;
                    final String currentSourceKey = activity.currentSourceKey;
                    // The same source counts as reloaded only when currentSourceKey is non-null
                    // and equals pendingSourceKey.
                    final boolean sameSource = currentSourceKey != null && Intrinsics.areEqual(activity.pendingSourceKey, currentSourceKey);
                    // A negative player position is clamped to zero before it is used.
                    if (currentPosition < 0L) {
                        currentPosition = 0L;
                    }
                    // Unless the same source is reloaded, never resume before the requested start position
                    final double positionSeconds = (!sameSource
                            ? Math.max(currentPosition, startPositionMs < 0L ? 0L : startPositionMs)
                            : currentPosition) / 1000.0;
                    final boolean autoPlay = activity.autoPlay;
                    final NativePlaybackSpec spec = activity.spec;
                    if (spec == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spec");
                        throw null;
                    }
                    final PlaybackMode dataMode = spec.dataMode;
                    final PlaybackMode embedded = PlaybackMode.EMBEDDED;
                    final kotlin.Unit unit = kotlin.Unit.INSTANCE;
                    if (dataMode == embedded) {
                        // A manual selection of an unknown or unusable line reports a failure and
                        // loads nothing; on success the source reloads at the computed position, a
                        // linechange event is dispatched, and then Unit is reported.
                        if (!spec.selectLine(lineId, LineSelectionMode.MANUAL)) {
                            final Object failure = kotlin.ResultKt.createFailure(new IllegalStateException("\u7ebf\u8def\u4e0d\u53ef\u7528"));
                            callback.invoke(new e9.g_2(failure));
                        } else {
                            activity.loadSource(positionSeconds, autoPlay);
                            activity.dispatchEvent("linechange", null);
                            callback.invoke(new e9.g_2(unit));
                        }
                    } else {
                        final JSONObject request = new JSONObject();
                        final NativePlaybackSpec currentSpec = activity.spec;
                        if (currentSpec == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("spec");
                            throw null;
                        }
                        final PlaybackEpisode episode = currentSpec.selectedEpisode();
                        Object episodeId;
                        // With no selected episode or request id, JSONObject.NULL keeps the
                        // episodeId key in the request with a JSON null, because putting a plain
                        // null would remove the key.
                        if (episode == null || (episodeId = episode.getRequestEpisodeId()) == null) {
                            episodeId = JSONObject.NULL;
                        }
                        final JSONObject put = request.put("episodeId", episodeId).put("lineId", lineId);
                        Intrinsics.checkNotNullExpressionValue(put, "put(...)");
                        // LineResolveCallback receives the resume position and autoPlay computed
                        // above, so the bridge answer can restart playback at the same point.
                        NativePlayerActivity.requestDataWithDefaults(activity, "resolve_line", put, new LineResolveCallback(callback, activity, positionSeconds, autoPlay), 4);
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged through an unchecked generic cast; the return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public PlaybackResolver(final NativePlayerActivity owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
