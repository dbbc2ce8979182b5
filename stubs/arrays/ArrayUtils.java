// Stand-in for kotlin.collections.ArraysKt.contains (renamed arrays.ArrayUtils).
package arrays;

public final class ArrayUtils {
    private ArrayUtils() {}

    public static boolean contains(Object[] elements, Object element) { return kotlin.collections.ArraysKt.contains(elements, element); }
}
