// Stand-in for androidx.media3.common.MediaItem.RequestMetadata (renamed s2.w_2; a = EMPTY).
package s2;

public final class w_2 {
    public static final w_2 a = new w_2();
}
