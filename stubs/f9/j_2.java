// Stand-in for kotlin.collections.CollectionsKt (renamed f9.j_2, obfuscated member names): the calls made with default arguments or with another return type.
package f9;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;

public final class j_2 {
    private j_2() {}

    /** joinToString$default(iterable, separator, prefix, postfix, transform, mask); mask bits 1/2/4/32 take the defaults of separator, prefix, postfix, transform. */
    public static String h0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        CharSequence sep = (mask & 1) != 0 ? ", " : separator;
        CharSequence pre = (mask & 2) != 0 ? "" : prefix;
        CharSequence post = (mask & 4) != 0 ? "" : postfix;
        kotlin.jvm.functions.Function1 fn = (mask & 32) != 0 ? null : transform;
        return CollectionsKt.joinToString(items, sep, pre, post, -1, "...", fn == null ? null : item -> (CharSequence) fn.invoke(item));
    }

    /** plus(collection, elements) */
    public static ArrayList j0(Collection items, Iterable elements) { return (ArrayList) CollectionsKt.plus(items, elements); }

    /** toMutableList(collection) */
    public static ArrayList r0(Collection items) { return new ArrayList(items); }
}
