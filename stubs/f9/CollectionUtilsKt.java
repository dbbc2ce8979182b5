// Stand-in for kotlin.collections.CollectionsKt (renamed f9.CollectionUtilsKt).
package f9;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class CollectionUtilsKt {
    private CollectionUtilsKt() {}

    /** collectionSizeOrDefault(iterable, 10) */
    public static int collectionSize(Iterable items) { return l_2.S(items); }

    /** listOf(vararg) */
    public static List toImmutableList(Object[] elements) { return CollectionsKt.listOf(elements); }
}
