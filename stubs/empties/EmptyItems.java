// Stand-in for kotlin.collections.EmptyList (renamed empties.EmptyItems).
package empties;

import java.util.List;

public final class EmptyItems {
    private EmptyItems() {}

    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
