// Stand-in for DefaultTrackSelector.ImageTrackInfo (renamed v3.g_2).
package v3;

public final class g_2 {
    public final int groupIndex;
    public final androidx.media3.common.TrackGroup group;
    public final int trackIndex;
    public final j_2 parameters;
    public final int formatSupport;

    public g_2(int groupIndex, androidx.media3.common.TrackGroup group, int trackIndex, j_2 parameters, int formatSupport) {
        this.groupIndex = groupIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
    }
}
