// Stand-in for kotlin.collections.ArraysKt.joinToString called with default arguments (renamed f9.ArrayUtils).
package f9;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {}

    /** joinToString(bytes, separator = "", transform) */
    public static String joinToString(byte[] bytes, kotlin.jvm.functions.Function1 transform) {
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", b -> (CharSequence) transform.invoke(b));
    }
}
