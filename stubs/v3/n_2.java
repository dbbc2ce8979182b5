// Stand-in for DefaultTrackSelector.VideoTrackInfo (renamed v3.n_2).
package v3;

public final class n_2 {
    public final int groupIndex;
    public final androidx.media3.common.TrackGroup group;
    public final int trackIndex;
    public final j_2 parameters;
    public final int formatSupport;
    public final String preferredId;
    public final int maxSize;
    public final boolean withinViewport;

    public n_2(int groupIndex, androidx.media3.common.TrackGroup group, int trackIndex, j_2 parameters, int formatSupport, String preferredId,
            int maxSize, boolean withinViewport) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.preferredId = preferredId;
        this.maxSize = maxSize;
        this.withinViewport = withinViewport;
    }
}
