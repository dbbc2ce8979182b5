// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.player.ProgressManager (renamed app.media.core.DurationProvider; durationMillis = getSavedProgress).
package app.media.core;

public abstract class DurationProvider {
    /** The position (ms) to start from. */
    public abstract long durationMillis();

    public void saveProgress(String url, long progress) {
    }
}
