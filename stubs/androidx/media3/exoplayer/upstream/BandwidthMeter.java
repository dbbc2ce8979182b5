// Stand-in for androidx.media3.exoplayer.upstream.BandwidthMeter (renamed w3.TrackSelectionParams).
package w3;

public interface TrackSelectionParams {
    default long getBitrateEstimate() {
        return 1_000_000L;
    }
}
