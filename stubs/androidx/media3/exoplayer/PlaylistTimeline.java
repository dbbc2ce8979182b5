// Stand-in for androidx.media3.exoplayer.PlaylistTimeline (media3-exoplayer; h = the child timelines).
package androidx.media3.exoplayer;

public class PlaylistTimeline extends s2.q0_2 {
    public s2.q0_2[] h = new s2.q0_2[0];
}
