// Stand-in for kotlin.collections.CollectionsKt (renamed collections.CollectionUtilsKt).
package collections;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionUtilsKt {
    private CollectionUtilsKt() {}

    /** listOf(vararg) */
    public static <T> List<T> listOf(T[] elements) { return CollectionsKt.listOf(elements); }

    /** collectionSizeOrDefault(iterable, 10) */
    public static int collectionSizeOrDefault(Iterable items) { return items instanceof Collection ? ((Collection) items).size() : 10; }

    public static void throwIndexOverflow() { CollectionsKt.throwIndexOverflow(); }
}
