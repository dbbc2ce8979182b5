// Stand-in for androidx.media3.common.MediaItem.LiveConfiguration (renamed s2.u_2).
package s2;

public final class u_2 {
    public u_2(g3.t_2 builder) {
    }
}
