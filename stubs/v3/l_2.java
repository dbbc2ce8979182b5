// Stand-in for DefaultTrackSelector.TrackInfo.Factory (renamed v3.l_2; b = create).
package v3;

public interface l_2 {
    x7.w0_2 b(int groupIndex, s2.r0_2 group, int[] trackSupports);
}
