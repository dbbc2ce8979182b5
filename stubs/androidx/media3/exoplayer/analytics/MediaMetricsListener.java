// Stand-in for androidx.media3.exoplayer.analytics.MediaMetricsListener (media3-exoplayer; d = the platform PlaybackSession).
package androidx.media3.exoplayer.analytics;

public final class MediaMetricsListener {
    public final android.media.metrics.PlaybackSession d;
    // o = pendingPlayerError, y = droppedFrames, z = playedFrames, w = ioErrorType.
    public androidx.media3.common.PlaybackException o;
    public int y;
    public int z;
    public int w;

    public MediaMetricsListener(android.media.metrics.PlaybackSession d) {
        this.d = d;
    }
}
