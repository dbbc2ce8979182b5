package a;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Outlined range helpers (Kotlin coerceIn and until) and the short diagnostic fingerprint of an id.
 */
public final class MathUtil {
    private MathUtil() {
    }

    /** Opens url in the in-app browser (InternalWebViewActivity); false when it cannot. */
    public static boolean tryOpenUrl(android.content.Context context, String url, String title) {
        return com.elneto.mobile.browser.InternalWebViewActivity.open(context, url, title);
    }

    public static int clamp(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    public static double clamp(double value, double min, double max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    public static long clampLong(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum " + min + ".");
        }
        return value < min ? min : Math.min(value, max);
    }

    /** from until to: the range from..to-1, empty when to is not above from. */
    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }

    /** The short fingerprint the diagnostics keep in place of the id; the callers drop it. */
    public static String remember(String id) {
        return util.MathUtil.fingerprint(id);
    }
}
