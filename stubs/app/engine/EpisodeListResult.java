// Stand-in for androidx.media3.exoplayer.ExoPlaybackException (renamed app.engine.EpisodeListResult).
package app.engine;

public class EpisodeListResult extends Exception {
    public EpisodeListResult(String message) {
        super(message);
    }
}
