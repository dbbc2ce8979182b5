// Stand-in for androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection.AdaptationCheckpoint (renamed v3.TimeRange).
package v3;

public final class TimeRange {
    public final long totalBandwidth;
    public final long allocatedBandwidth;

    public TimeRange(long totalBandwidth, long allocatedBandwidth) {
        this.totalBandwidth = totalBandwidth;
        this.allocatedBandwidth = allocatedBandwidth;
    }
}
