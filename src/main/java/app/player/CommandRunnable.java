package app.player;

import org.json.JSONObject;

/**
 * Posted steps of the player activity: 8 plays once loading has finished (a play requested while
 * loading), 9 asks the page to resolve a spec that still requires resolution once the placeholder
 * is ready.
 */
public final class CommandRunnable implements Runnable {
    public final NativePlayerActivity owner;
    public final int id;

    public CommandRunnable(NativePlayerActivity owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void run() {
        NativePlayerActivity activity = owner;
        if (activity.finishing || activity.playerView == null) {
            return;
        }
        if (id == 8) {
            activity.autoPlay = true;
            activity.playerView.start();
            return;
        }
        try {
            PlaybackEpisode episode = activity.spec.selectedEpisode();
            NativePlaybackSource line = activity.spec.selectedLine();
            Object episodeId = episode != null ? episode.getRequestEpisodeId() : null;
            JSONObject params = new JSONObject().put("episodeId", episodeId != null ? episodeId : JSONObject.NULL)
                    .put("lineId", line != null && line.id != null ? line.id : JSONObject.NULL);
            activity.switchSource("resolve_initial", params, Math.max(0L, activity.playerView.getCurrentPosition()) / 1000.0,
                    "resolved", null);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
