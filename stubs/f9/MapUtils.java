// Stand-in for kotlin.collections.MapsKt.mapCapacity (renamed f9.MapUtils).
package f9;

public final class MapUtils {
    private MapUtils() {}

    public static int mapCapacity(int expectedSize) { return kotlin.collections.MapsKt.mapCapacity(expectedSize); }
}
