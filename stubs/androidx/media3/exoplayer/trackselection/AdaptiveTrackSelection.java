// Stand-in for androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection (media3-exoplayer; adjust =
// addCheckpoint to every non-null bracket).
package androidx.media3.exoplayer.trackselection;

import com.google.common.collect.ImmutableList;
import java.util.List;
import v3.TimeRange;
import v3.TrackSelectionDefinition;

public final class AdaptiveTrackSelection implements ExoTrackSelection {
    public final TrackSelectionDefinition.Group group;
    public final int[] tracks;
    public final Object bandwidthMeter;
    public final long minDurationForQualityIncreaseMs;
    public final long maxDurationForQualityDecreaseMs;
    public final long minDurationToRetainAfterDiscardMs;
    public final Object adaptationCheckpoints;

    /**
     * Media3's constructor also takes a track type, size limits, a bandwidth fraction and a clock;
     * this one only stores what it gets.
     */
    public AdaptiveTrackSelection(TrackSelectionDefinition.Group group, int[] tracks, Object bandwidthMeter,
            long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs,
            long minDurationToRetainAfterDiscardMs, Object adaptationCheckpoints) {
        this.group = group;
        this.tracks = tracks;
        this.bandwidthMeter = bandwidthMeter;
        this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
        this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
        this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
        this.adaptationCheckpoints = adaptationCheckpoints;
    }

    public static void adjust(List brackets, long[] bitrates) {
        long total = 0;
        for (long b : bitrates) {
            total += b;
        }
        for (int i = 0; i < brackets.size(); i++) {
            ImmutableList.Builder bracket = (ImmutableList.Builder) brackets.get(i);
            if (bracket != null) {
                bracket.add(new TimeRange(total, bitrates[i]));
            }
        }
    }
}
