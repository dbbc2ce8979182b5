// Stand-in for kotlin.collections.CollectionsKt (renamed f9.CollectionOps).
package f9;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionOps {
    private CollectionOps() {}

    public static List sortedWith(Iterable items, Comparator comparator) { return CollectionsKt.sortedWith(items, comparator); }

    public static List take(int n, Iterable items) { return CollectionsKt.take(items, n); }

    public static List distinct(Iterable items) { return CollectionsKt.distinct(items); }

    public static boolean contains(Iterable items, Object element) { return CollectionsKt.contains(items, element); }

    public static Object first(List items) { return CollectionsKt.first(items); }

    /** joinToString$default; mask bits 1/2/4/32 take the defaults of separator, prefix, postfix, transform. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, s9.l_2 transform, int mask) {
        return j_2.h0(items, separator, prefix, postfix, transform, mask);
    }
}
