/*
 * Serves one episode page at a time: embedded specs are paged locally, and every other spec makes
 * a round trip through the host. On each path, the callback runs once per invoke, with either an
 * EpisodePage or a failure.
 */
package app.player;

import app.player.EpisodePage;
import app.player.NativePlaybackSpec;
import app.player.NativePlayerHost;
import app.player.PlaybackMode;
import app.playback.util.MediaUtils;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

/**
 * The embedded host's episode-page loader for the selection panel (kind 1): (offset, limit,
 * callback). Embedded data is cut from the spec's list; otherwise an "episode_page" data request
 * is sent and its reply is mapped to an EpisodePage. The callback gets a kotlin Result.
 */
public final class EpisodePageRequest implements kotlin.jvm.functions.Function3 {
    public final NativePlaybackSpec spec;
    public final NativePlayerHost host;
    public final int kind;

    public EpisodePageRequest(NativePlaybackSpec spec, NativePlayerHost host, int kind) {
        this.spec = spec;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object offsetArg, Object limitArg, Object callbackArg) {
        int offset = (Integer) offsetArg;
        int limit = (Integer) limitArg;
        kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) callbackArg;
        // The embedded case replies synchronously, before invoke returns. Drop-then-take clamps at
        // the list end: with 50 episodes, offset 40 and limit 20 give 10 items and a count of 50.
        if (spec.dataMode == PlaybackMode.EMBEDDED) {
            List page = CollectionsKt.take(CollectionsKt.drop(spec.episodes, offset), limit);
            callback.invoke(new e9.g_2(new EpisodePage(spec.episodes.size(), page)));
            return kotlin.Unit.INSTANCE;
        }
        try {
            JSONObject params = new JSONObject().put("offset", offset).put("limit", limit);
            host.sendDataRequest("episode_page", params, reply -> {
                Object value = ((e9.g_2) reply).s;
                // A null from a(...) means the reply holds no failure. In that case the JSON
                // payload is parsed; otherwise the failure goes to the callback as it is.
                if (e9.g_2.a(value) == null) {
                    try {
                        JSONObject payload = (JSONObject) value;
                        // Wraps the spec URL and the reply's episodes into a config for the shared
                        // parser, and only its episodes list is used.
                        JSONObject config = new JSONObject().put("url", spec.getUrl())
                                .put("episodes", payload.optJSONArray("episodes"));
                        ArrayList items = MediaUtils.parsePayload(config).episodes;
                        JSONObject pagination = payload.optJSONObject("pagination");
                        // A reply without pagination counts only the items it carried: 30 items
                        // give a total of 30.
                        int count = pagination != null ? pagination.optInt("totalCount", items.size()) : items.size();
                        value = new EpisodePage(count, items);
                    } catch (Throwable thrown) {
                        // A cast or parse error becomes a failure value, so the callback is still
                        // called.
                        value = kotlin.ResultKt.createFailure(thrown);
                    }
                }
                callback.invoke(new e9.g_2(value));
                return kotlin.Unit.INSTANCE;
            });
        } catch (Throwable thrown) {
            // Errors from building the params or from sending the request also reach the callback
            // as a failure.
            callback.invoke(new e9.g_2(kotlin.ResultKt.createFailure(thrown)));
        }
        return kotlin.Unit.INSTANCE;
    }
}
