// Stand-in for kotlin.collections.CollectionsKt (renamed collections.Collections2; collectionSize = collectionSizeOrDefault(10)).
package collections;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class Collections2 {
    private Collections2() {}

    public static int collectionSize(Iterable items) { return items instanceof Collection ? ((Collection) items).size() : 10; }

    /** listOf(vararg) */
    public static <T> List<T> listOf(T[] elements) { return CollectionsKt.listOf(elements); }

    public static void throwIndexOverflow() { CollectionsKt.throwIndexOverflow(); }

    public static void throwCountOverflow() { CollectionsKt.throwCountOverflow(); }
}
