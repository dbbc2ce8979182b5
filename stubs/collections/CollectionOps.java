// Stand-in for kotlin.collections.CollectionsKt.joinToString called with default arguments (renamed collections.CollectionOps).
package collections;

import kotlin.collections.CollectionsKt;

public final class CollectionOps {
    private CollectionOps() {}

    /** joinToString$default; mask bits 1/2/4/32 take the defaults of separator, prefix, postfix, transform. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        CharSequence sep = (mask & 1) != 0 ? ", " : separator;
        CharSequence pre = (mask & 2) != 0 ? "" : prefix;
        CharSequence post = (mask & 4) != 0 ? "" : postfix;
        kotlin.jvm.functions.Function1 fn = (mask & 32) != 0 ? null : transform;
        return CollectionsKt.joinToString(items, sep, pre, post, -1, "...", fn == null ? null : item -> (CharSequence) fn.invoke(item));
    }
}
