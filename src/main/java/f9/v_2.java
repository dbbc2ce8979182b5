package f9;

import app.player.NativePlaybackSpec;
import app.player.PlaybackEpisode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * R8-merged statics. Own: the player's line-request identity (r) and its progress payload (k).
 */
public final class v_2 {
    private v_2() {
    }

    /** kotlinx Mutex lock (the owner marker is not kept): COROUTINE_SUSPENDED, or Unit when taken at once. */
    public static Object D(Object owner, kotlinx.coroutines.sync.Mutex mutex, kotlin.coroutines.Continuation continuation) {
        return mutex.lock(null, continuation);
    }

    /** kotlinx atomicfu atomic(initial): a fresh atomic boolean. */
    public static ca.a_2 c(boolean initial) {
        return new ca.a_2(initial);
    }

    /** kotlin MapsKt.toSingletonMap: the one entry of the map as an immutable map. */
    public static java.util.Map C(java.util.Map map) {
        java.util.Map.Entry entry = (java.util.Map.Entry) map.entrySet().iterator().next();
        return java.util.Collections.singletonMap(entry.getKey(), entry.getValue());
    }

    /** Identity of a line-options request: operation, variant and selected episode, joined by '|'. */
    public static String r(NativePlaybackSpec spec) {
        PlaybackEpisode episode = spec.selectedEpisode();
        return spec.operationId + "|" + spec.variantId + "|" + (episode != null ? episode.id : "");
    }

    /** Progress payload: position in seconds (never negative), operation id, media key, reason, force. */
    public static JSONObject k(long positionMs, String operationId, String mediaKey, String reason, boolean force) {
        try {
            return new JSONObject()
                    .put("currentTime", Math.max(0L, positionMs) / 1000.0)
                    .put("operation_id", operationId != null ? operationId : JSONObject.NULL)
                    .put("mediaKey", mediaKey)
                    .put("reason", reason)
                    .put("force", force);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts every entry of the source map into the target map. */
    public static void u(java.util.Map target, java.util.Map source) {
        target.putAll(source);
    }

    /** kotlin createListBuilder(capacity) (MultiRoleHolder kind 10; the caller is unused): an empty list of that capacity. */
    public static java.util.List d(int capacity) {
        return new java.util.ArrayList(capacity);
    }

    /** kotlin listOf(element) (MultiRoleHolder kind 10): a one-element list. */
    public static java.util.List e(Object element) {
        return java.util.Collections.singletonList(element);
    }
}
