// Stand-in for kotlin.collections.CollectionsKt (renamed collections.CollectionOps; firstElement = first).
package collections;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class CollectionOps {
    private CollectionOps() {}

    /** joinToString$default; mask bits 1/2/4/32 take the defaults of separator, prefix, postfix, transform. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, s9.l_2 transform, int mask) {
        CharSequence sep = (mask & 1) != 0 ? ", " : separator;
        CharSequence pre = (mask & 2) != 0 ? "" : prefix;
        CharSequence post = (mask & 4) != 0 ? "" : postfix;
        s9.l_2 fn = (mask & 32) != 0 ? null : transform;
        return CollectionsKt.joinToString(items, sep, pre, post, -1, "...", fn == null ? null : item -> (CharSequence) fn.a(item));
    }

    public static Set toSet(Iterable items) { return CollectionsKt.toSet(items); }

    public static Set intersect(Iterable items, Iterable other) { return CollectionsKt.intersect(items, other); }

    public static Object firstOrNull(List items) { return CollectionsKt.firstOrNull(items); }

    public static Object first(Iterable items) { return CollectionsKt.first(items); }

    /** first */
    public static Object firstElement(Iterable items) { return CollectionsKt.first(items); }

    public static List sortedWith(Iterable items, Comparator comparator) { return CollectionsKt.sortedWith(items, comparator); }

    /** getOrNull(list, index) */
    public static Object getOrNull(int index, List items) { return CollectionsKt.getOrNull(items, index); }
}
