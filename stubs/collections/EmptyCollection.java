// Stand-in for kotlin.collections.EmptyList (renamed collections.EmptyCollection).
package collections;

import java.util.List;

public final class EmptyCollection {
    private EmptyCollection() {}

    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
