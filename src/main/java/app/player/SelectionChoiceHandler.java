/*
 * Adapts the selection panel's two-argument choice function to the embedded host. Kind 0 plays the
 * chosen episode. Kind 1 either asks the page to resolve the new line or selects it locally and
 * replays from the current position. The completion callback gets a Result on every path.
 */
package app.player;

import app.lang.Failure;
import app.lang.Result;
import org.json.JSONObject;

/**
 * The selection panel's choice functions on the embedded host: kind 0 plays the chosen episode,
 * kind 1 switches to the chosen line. The second argument is the panel's completion callback and
 * gets a Result (a Failure when the switch could not start).
 */
public final class SelectionChoiceHandler implements kotlin.jvm.functions.Function2 {
    public final NativePlayerHost host;
    public final NativePlaybackSpec spec;
    public final int kind;

    public SelectionChoiceHandler(NativePlayerHost host, NativePlaybackSpec spec, int kind) {
        this.host = host;
        this.spec = spec;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item, Object callback) {
        Object value;
        try {
            // For episodes the callback's value is whatever selectEpisode returns.
            if (kind == 0) {
                value = host.selectEpisode(((PlaybackEpisode) item).id);
            } else {
                NativePlaybackSource line = (NativePlaybackSource) item;
                // In event-driven mode the line is not selected locally: the page is asked to
                // resolve it at the current position.
                if (spec.dataMode == PlaybackMode.EVENT_DRIVEN) {
                    PlaybackEpisode episode = spec.selectedEpisode();
                    JSONObject params = new JSONObject()
                            .put("episodeId", episode != null && episode.getRequestEpisodeId() != null ? episode.getRequestEpisodeId() : JSONObject.NULL)
                            .put("lineId", line.id);
                    // The position is clamped at 0 and converted to seconds, e.g. 83500 ms gives
                    // 83.5 and a negative position gives 0.0.
                    NativePlayerHost.requestResolve(Math.max(0L, host.playerView.getCurrentPosition()) / 1000.0, host,
                            "resolve_line", "linechange", params, true);
                } else {
                    // An unknown line id throws, and the catch below turns it into a Failure for
                    // the panel.
                    if (!spec.selectLine(line.id, LineSelectionMode.MANUAL)) {
                        throw new IllegalStateException("native_line_not_found");
                    }
                    // Playback restarts at the current position, and host.resumeOnReady decides
                    // whether it resumes.
                    host.playMedia(Math.max(0L, host.playerView.getCurrentPosition()) / 1000.0, host.resumeOnReady);
                    host.emitEvent("linechange", null);
                }
                // On both line paths the value is the host's player state after the switch has
                // started.
                value = host.buildPlayerState();
            }
        } catch (Throwable thrown) {
            value = new Failure(thrown);
        }
        ((kotlin.jvm.functions.Function1) callback).invoke(new Result(value));
        return kotlin.Unit.INSTANCE;
    }
}
