// Stand-in for androidx.media3.common.MediaMetadata (renamed s2.b0_2; B = EMPTY).
package s2;

public final class b0_2 {
    public static final b0_2 B = new b0_2();
}
