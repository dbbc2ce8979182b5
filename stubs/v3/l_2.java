// Stand-in for DefaultTrackSelector.TrackInfo.Factory (renamed v3.l_2; b = create).
package v3;

public interface l_2 {
    com.google.common.collect.ImmutableList b(int groupIndex, androidx.media3.common.TrackGroup group, int[] trackSupports);
}
