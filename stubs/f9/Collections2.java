// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault (renamed f9.Collections2).
package f9;

public final class Collections2 {
    private Collections2() {}

    /** collectionSizeOrDefault(iterable, 10) */
    public static int collectionSizeOrDefault(Iterable items) { return l_2.S(items); }

    /** collectionSizeOrDefault(iterable, 10) */
    public static int sizeOf(Iterable items) { return l_2.S(items); }
}
