// Stand-in for kotlin.collections.CollectionsKt (renamed f9.j_2, obfuscated member names).
package f9;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class j_2 {
    private j_2() {}

    /** joinToString$default(iterable, separator, prefix, postfix, transform, mask); mask bits 1/2/4/32 take the defaults of separator, prefix, postfix, transform. */
    public static String h0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, s9.l_2 transform, int mask) {
        CharSequence sep = (mask & 1) != 0 ? ", " : separator;
        CharSequence pre = (mask & 2) != 0 ? "" : prefix;
        CharSequence post = (mask & 4) != 0 ? "" : postfix;
        s9.l_2 fn = (mask & 32) != 0 ? null : transform;
        return CollectionsKt.joinToString(items, sep, pre, post, -1, "...", fn == null ? null : item -> (CharSequence) fn.a(item));
    }

    /** sortedWith */
    public static List m0(Iterable items, Comparator comparator) { return CollectionsKt.sortedWith(items, comparator); }

    /** plus(collection, element) */
    public static List k0(Collection items, Object element) { return CollectionsKt.plus(items, element); }

    /** plus(collection, elements) */
    public static ArrayList j0(Collection items, Iterable elements) { return (ArrayList) CollectionsKt.plus(items, elements); }

    /** first(iterable) */
    public static Object Z(Iterable items) { return CollectionsKt.first(items); }

    /** first(list) */
    public static Object a0(List items) { return CollectionsKt.first(items); }

    /** firstOrNull(iterable) */
    public static Object c0(Iterable items) { return CollectionsKt.firstOrNull(items); }

    /** getOrNull(list, index) */
    public static Object d0(int index, List items) { return CollectionsKt.getOrNull(items, index); }

    /** take(iterable, n) */
    public static List n0(int n, Iterable items) { return CollectionsKt.take(items, n); }

    /** takeLast(list, n) */
    public static List o0(int n, List items) { return CollectionsKt.takeLast(items, n); }

    /** drop(iterable, n) */
    public static List Y(int n, Iterable items) { return CollectionsKt.drop(items, n); }

    /** contains(iterable, element) */
    public static boolean W(Iterable items, Object element) { return CollectionsKt.contains(items, element); }

    /** distinct */
    public static List X(Iterable items) { return CollectionsKt.distinct(items); }

    /** toList */
    public static List q0(Iterable items) { return CollectionsKt.toList(items); }

    /** toMutableList(collection) */
    public static ArrayList r0(Collection items) { return new ArrayList(items); }
}
