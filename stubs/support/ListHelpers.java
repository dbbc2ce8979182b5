// Stand-in for kotlin.collections.CollectionsKt.getLastIndex (renamed support.ListHelpers.lastIndex).
package support;

import java.util.List;

public final class ListHelpers {
    private ListHelpers() {}

    public static int lastIndex(List list) { return list.size() - 1; }
}
