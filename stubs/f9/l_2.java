// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (renamed f9.l_2.S).
package f9;

import java.util.Collection;

public final class l_2 {
    private l_2() {}

    /** collectionSizeOrDefault(iterable, 10) */
    public static int S(Iterable items) { return items instanceof Collection ? ((Collection) items).size() : 10; }
}
