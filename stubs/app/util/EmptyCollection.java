// Stand-in for kotlin.collections.EmptyList (renamed app.util.EmptyCollection).
package app.util;

import java.util.List;

public final class EmptyCollection {
    private EmptyCollection() {}

    public static final List EMPTY = kotlin.collections.CollectionsKt.emptyList();
}
