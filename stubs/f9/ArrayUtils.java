// Stand-in for kotlin.collections.ArraysKt / SetsKt (renamed f9.ArrayUtils).
package f9;

import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

public final class ArrayUtils {
    private ArrayUtils() {}

    /** setOf(vararg) */
    public static Set asSet(Object[] elements) { return SetsKt.setOf(elements); }

    /** toSet(array) */
    public static Set toSet(Object[] elements) { return ArraysKt.toSet(elements); }

    /** joinToString(bytes, separator = "", transform) */
    public static String joinToString(byte[] bytes, s9.l_2 transform) {
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", b -> (CharSequence) transform.a(b));
    }
}
