// Stand-in for kotlin.collections.EmptyMap (renamed collections.EmptyMaps).
package collections;

import java.util.Map;

public final class EmptyMaps {
    private EmptyMaps() {}

    public static final Map INSTANCE = kotlin.collections.MapsKt.emptyMap();
    public static final Map EMPTY = INSTANCE;
}
