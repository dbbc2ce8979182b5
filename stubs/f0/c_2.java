// Stand-in for kotlin.collections.CollectionsKt (renamed f0.c_2): i = createListBuilder, d = build(builder), both on the
// stand-in list builder g9.c_2.
package f0;

public final class c_2 {
    private c_2() {}

    /** createListBuilder */
    public static g9.c_2 i() { return new g9.c_2(); }

    /** build(builder): the builder made read-only. */
    public static g9.c_2 d(g9.c_2 builder) { return builder.build(); }
}
