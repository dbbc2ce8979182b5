// Stand-in for kotlin.collections.CollectionsKt (renamed f0.c_2): q = listOf(element), i = createListBuilder, d = build(builder).
package f0;

import java.util.List;

public final class c_2 {
    private c_2() {}

    /** listOf(element) */
    public static List q(Object element) { return java.util.Collections.singletonList(element); }

    /** createListBuilder */
    public static g9.c_2 i() { return new g9.c_2(); }

    /** build(builder): the builder made read-only. */
    public static g9.c_2 d(g9.c_2 builder) { return builder.build(); }
}
