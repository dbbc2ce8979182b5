// Stand-in for kotlin.collections.CollectionsKt.joinToString called with default arguments (renamed collections.CollectionOps;
// the same call as f9.j_2.h0).
package collections;

public final class CollectionOps {
    private CollectionOps() {}

    /** joinToString$default; mask bits 1/2/4/32 take the defaults of separator, prefix, postfix, transform. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return f9.j_2.h0(items, separator, prefix, postfix, transform, mask);
    }
}
