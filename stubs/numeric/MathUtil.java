// Stand-in for kotlin.ranges.RangesKt.coerceIn (renamed numeric.MathUtil; clampInt / clampDouble).
package numeric;

public final class MathUtil {
    private MathUtil() {
    }

    public static int clampInt(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static double clampDouble(double value, double min, double max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
