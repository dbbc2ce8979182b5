// Stand-in for androidx.media3.exoplayer.PlaylistTimeline (h = the child timelines) (renamed c3.p1_2).
package c3;

public class p1_2 extends s2.q0_2 {
    public s2.q0_2[] h = new s2.q0_2[0];
}
