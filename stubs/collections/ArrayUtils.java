// Stand-in for kotlin.collections.ArraysKt / SetsKt / CollectionsKt array helpers (renamed collections.ArrayUtils; formatBytes = joinToString with "").
package collections;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class ArrayUtils {
    private ArrayUtils() {}

    /** setOf(vararg) */
    public static <T> Set<T> setOf(T[] elements) { return SetsKt.setOf(elements); }

    public static <T> Set<T> toSet(T[] elements) { return ArraysKt.toSet(elements); }

    public static <T> List<T> asList(T[] elements) { return ArraysKt.asList(elements); }

    public static <T> List<T> toList(T[] elements) { return ArraysKt.toList(elements); }

    /** listOf(vararg) */
    public static <T> List<T> listOf(T[] elements) { return CollectionsKt.listOf(elements); }

    public static <T> List<T> filterNotNull(T[] elements) { return ArraysKt.filterNotNull(elements); }

    public static <T> T[] copyOfRange(T[] elements, int fromIndex, int toIndex) { return ArraysKt.copyOfRange(elements, fromIndex, toIndex); }

    /** take(bytes, n) */
    public static List<Byte> take(int n, byte[] bytes) { return ArraysKt.take(bytes, n); }

    /** joinToString(bytes, separator = "", transform) */
    public static String formatBytes(byte[] bytes, s9.l_2 transform) {
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", b -> (CharSequence) transform.a(b));
    }
}
