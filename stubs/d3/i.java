// Stand-in for androidx.media3.exoplayer.analytics.MediaMetricsListener (d = the platform PlaybackSession) (renamed d3.i).
package d3;

public final class i {
    public final android.media.metrics.PlaybackSession d;

    public i(android.media.metrics.PlaybackSession d) {
        this.d = d;
    }
}
