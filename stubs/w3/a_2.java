// Stand-in for androidx.media3.exoplayer.upstream.Allocation (renamed w3.a_2).
package w3;

public final class a_2 {
    public final byte[] a;
    public final int b;

    public a_2(byte[] data, int offset) {
        this.a = data;
        this.b = offset;
    }
}
