// Stand-in for androidx.media3.common.Format (renamed s2.o_2; t = subsampleOffsetUs, a() = buildUpon).
package s2;

public final class o_2 {
    public final String m;
    public final String n;
    public final long t;
    public int v = -1;
    public int w = -1;

    public o_2(n_2 builder) {
        this.m = builder.m;
        this.n = builder.n;
        this.t = builder.s;
    }

    public n_2 a() {
        // Unlike buildUpon, this drops v and w.
        n_2 builder = new n_2();
        builder.m = m;
        builder.n = n;
        builder.s = t;
        return builder;
    }
}
