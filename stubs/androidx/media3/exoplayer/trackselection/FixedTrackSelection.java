// Stand-in for androidx.media3.exoplayer.trackselection.FixedTrackSelection (media3-exoplayer).
package androidx.media3.exoplayer.trackselection;

import v3.TrackSelectionDefinition;

public final class FixedTrackSelection implements ExoTrackSelection {
    public final TrackSelectionDefinition.Group group;
    public final int[] tracks;
    public final int type;
    public final int reason;

    /**
     * Media3 takes a single track index here, not an array.
     */
    public FixedTrackSelection(TrackSelectionDefinition.Group group, int[] tracks, int type, int reason) {
        this.group = group;
        this.tracks = tracks;
        this.type = type;
        this.reason = reason;
    }
}
