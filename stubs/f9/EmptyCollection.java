// Stand-in for kotlin.collections.EmptyList (renamed f9.EmptyCollection).
package f9;

import java.util.List;

public final class EmptyCollection {
    private EmptyCollection() {}

    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
