// Stand-in for kotlin.collections.ArraysKt.joinToString called with default arguments (renamed collections.ArrayUtils; formatBytes = joinToString with "").
package collections;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {}

    /** joinToString(bytes, separator = "", transform) */
    public static String formatBytes(byte[] bytes, kotlin.jvm.functions.Function1 transform) {
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", b -> (CharSequence) transform.invoke(b));
    }
}
