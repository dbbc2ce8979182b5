// Stand-in for kotlin.text.StringsKt (renamed text.StringUtils; truncate = take, trimmed/normalize = trim, trimChar = trim(chars)).
package text;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }

    public static CharSequence trim(CharSequence text) { return StringsKt.trim(text); }

    /** trim */
    public static CharSequence trimmed(CharSequence text) { return StringsKt.trim(text); }

    /** trim */
    public static CharSequence normalize(CharSequence text) { return StringsKt.trim(text); }

    /** trim(text, c): drops c from both ends. */
    public static String trimChar(String text, char c) { return StringsKt.trim(text, new char[]{c}); }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    /** take(text, n) */
    public static String truncate(int n, String text) { return StringsKt.take(text, n); }

    /** take(text, n) */
    public static String take(int n, String text) { return StringsKt.take(text, n); }

    /** substringBefore(text, delimiter) (missing delimiter: the whole text) */
    public static String substringBefore(String text, char delimiter) { return StringsKt.substringBefore(text, delimiter, text); }

    /** indexOf$default(text, char, startIndex, mask): mask bit 2 = startIndex 0, bit 4 = ignoreCase false. */
    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }
}
