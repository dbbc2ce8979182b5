// Stand-in for kotlin.collections.CollectionsKt.throwCountOverflow (renamed f9.CountUtils).
package f9;

public final class CountUtils {
    private CountUtils() {}

    public static void throwCountOverflow() { kotlin.collections.CollectionsKt.throwCountOverflow(); }
}
