// Stand-in for androidx.media3.common.MediaItem.ClippingProperties (renamed s2.s_2).
package s2;

public class s_2 {
    public s_2(a4.w_2 builder) {
    }
}
