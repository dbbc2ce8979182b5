package app.util;

import app.player.NativePlayerSession;

import org.json.JSONObject;

/** Small static helpers shared by the bridge and the cast restore. */
public final class MathUtil {
    private MathUtil() {
    }

    /** The variant id's fingerprint, as the player's diagnostics record ids (the value is not kept). */
    public static String recordVariant(String variantId) {
        return a.a_2.f(variantId);
    }

    /**
     * True when the live player state shows the same slot as the saved payload: variant, episode
     * and line each match (a key group the saved payload leaves blank matches anything).
     */
    public static boolean jsonMatches(JSONObject liveState, JSONObject saved) {
        return NativePlayerSession.matchFirstNonBlank(saved, liveState, "variantId", "variant_id")
                && NativePlayerSession.matchFirstNonBlank(saved, liveState, "selectedEpisodeId", "selectedEpisodeID",
                        "episodeId")
                && NativePlayerSession.matchFirstNonBlank(saved, liveState, "selectedLineId", "selectedLineID",
                        "playback_source_id");
    }
}
