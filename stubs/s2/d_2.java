// Stand-in for androidx.media3.common.AudioAttributes (renamed s2.d_2).
package s2;

public final class d_2 {
    public static final d_2 DEFAULT = new d_2();
}
