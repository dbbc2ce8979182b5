package app.flags;

import app.player.FallbackMode;
import app.player.NativeEpisodeNavigation;
import app.player.PlaybackUtils;

import org.json.JSONObject;

/**
 * Episode navigation read from an episode of the open-player payload, plus the state check used by
 * MediaUtils. The page (or the offline payload of DownloadController) gives the neighbour episode as
 * global_&lt;dir&gt;_episode_token / _label / _number / _sequence_index / _track, where an explicit
 * null token marks the end of the list; older payloads give &lt;dir&gt;_episode_token or
 * &lt;dir&gt;EpisodeToken. dir is "previous" or "next".
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static NativeEpisodeNavigation navigation(String dir, JSONObject ep) {
        String global = "global_" + dir + "_episode_";
        String tokenKey = global + "token";
        if (ep.has(tokenKey)) {
            if (ep.isNull(tokenKey)) {
                return new NativeEpisodeNavigation(null, true, FallbackMode.TERMINAL_NULL, null, null, null, null);
            }
            String token = PlaybackUtils.optStringAny(ep, tokenKey);
            String title = PlaybackUtils.optStringAny(ep, global + "label", global + "title");
            return new NativeEpisodeNavigation(token, token != null, FallbackMode.GLOBAL, title,
                    optInt(ep, global + "number"), optInt(ep, global + "sequence_index"),
                    PlaybackUtils.optStringAny(ep, global + "track"));
        }
        String token = PlaybackUtils.optStringAny(ep, dir + "_episode_token", dir + "EpisodeToken");
        if (token == null) {
            return NativeEpisodeNavigation.EMPTY;
        }
        String title = PlaybackUtils.optStringAny(ep, dir + "_episode_label", dir + "EpisodeLabel", dir + "_episode_title", dir + "EpisodeTitle");
        return new NativeEpisodeNavigation(token, true, FallbackMode.LEGACY, title, null, null, null);
    }

    public static String navigationEpisodeId(String dir, JSONObject ep) {
        return PlaybackUtils.optStringAny(ep, "global_" + dir + "_episode_id", dir + "_episode_id", dir + "EpisodeId");
    }

    /** Preconditions.checkState: throws IllegalStateException with the message when cond is false. */
    public static void check(String message, boolean cond) {
        if (!cond) {
            throw new IllegalStateException(message);
        }
    }

    private static Integer optInt(JSONObject ep, String key) {
        return ep.has(key) && !ep.isNull(key) ? ep.optInt(key) : null;
    }
}
