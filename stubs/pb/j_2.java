// Stand-in for kotlin stdlib facades merged under pb.j_2: ComparisonsKt.compareValues (g), SetsKt.build(SetBuilder) (e), SetsKt.setOf(element) (x).
package pb;

import java.util.Set;

public final class j_2 {
    private j_2() {}

    /** compareValues */
    public static int g(Comparable a, Comparable b) { return kotlin.comparisons.ComparisonsKt.compareValues(a, b); }

    /** build(setBuilder) */
    public static g9.i e(g9.i builder) { return builder.build(); }

    /** setOf(element) */
    public static Set x(Object element) { return kotlin.collections.SetsKt.setOf(element); }
}
