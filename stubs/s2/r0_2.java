// Stand-in for androidx.media3.common.TrackGroup (renamed s2.r0_2; a = length, d = formats).
package s2;

public final class r0_2 {
    public final int a;
    public final o_2[] d;

    public r0_2(o_2... formats) {
        this.d = formats;
        this.a = formats.length;
    }
}
