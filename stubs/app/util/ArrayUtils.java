// Stand-in for kotlin.collections.ArraysKt (renamed app.util.ArrayUtils).
package app.util;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {}

    public static <T> List<T> asList(T[] elements) { return ArraysKt.asList(elements); }

    public static <T> Set<T> toSet(T[] elements) { return ArraysKt.toSet(elements); }
}
