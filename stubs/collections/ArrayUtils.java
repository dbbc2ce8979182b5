// Stand-in for kotlin.collections.ArraysKt.joinToString called with default arguments (renamed collections.ArrayUtils; formatBytes = joinToString with "").
package collections;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {}

    /** joinToString(bytes, separator = "", transform) */
    public static String formatBytes(byte[] bytes, s9.l_2 transform) {
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", b -> (CharSequence) transform.a(b));
    }
}
