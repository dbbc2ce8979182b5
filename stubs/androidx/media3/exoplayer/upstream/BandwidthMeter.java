// Stand-in for androidx.media3.exoplayer.upstream.BandwidthMeter (media3-exoplayer).
package androidx.media3.exoplayer.upstream;

public interface BandwidthMeter {
    /**
     * A fixed 1,000,000 bps here; the library's method is abstract.
     */
    default long getBitrateEstimate() {
        return 1_000_000L;
    }
}
