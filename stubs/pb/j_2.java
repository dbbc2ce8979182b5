// Stand-in for kotlin.collections.SetsKt.build(SetBuilder), merged under pb.j_2 (e).
package pb;

public final class j_2 {
    private j_2() {}

    /** build(setBuilder) */
    public static g9.i e(g9.i builder) { return builder.build(); }
}
