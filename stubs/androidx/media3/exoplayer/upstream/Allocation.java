// Stand-in for androidx.media3.exoplayer.upstream.Allocation (media3-exoplayer).
package androidx.media3.exoplayer.upstream;

public final class Allocation {
    public final byte[] a;
    public final int b;

    public Allocation(byte[] data, int offset) {
        this.a = data;
        this.b = offset;
    }
}
