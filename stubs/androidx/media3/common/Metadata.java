// Stand-in for androidx.media3.common.Metadata (renamed s2.d0_2; a = the entries).
package s2;

public final class d0_2 {
    public final c0_2[] a;

    public d0_2(c0_2... entries) {
        this.a = entries;
    }
}
