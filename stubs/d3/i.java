// Stand-in for androidx.media3.exoplayer.analytics.MediaMetricsListener (d = the platform PlaybackSession) (renamed d3.i).
package d3;

public final class i {
    public final android.media.metrics.PlaybackSession d;
    // o = pendingPlayerError, y = droppedFrames, z = playedFrames, w = ioErrorType.
    public androidx.media3.common.PlaybackException o;
    public int y;
    public int z;
    public int w;

    public i(android.media.metrics.PlaybackSession d) {
        this.d = d;
    }
}
