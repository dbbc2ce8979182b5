// Stand-in for kotlin.text.StringsKt (renamed ba.StringUtils).
package ba;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }

    public static CharSequence trim(CharSequence text) { return StringsKt.trim(text); }

    /** trim */
    public static CharSequence trimText(CharSequence text) { return StringsKt.trim(text); }

    /** take(text, n) */
    public static String take(int n, String text) { return StringsKt.take(text, n); }

    /** trimEnd(text, c) */
    public static String trimAfterLast(String text, char c) { return StringsKt.trimEnd(text, new char[]{c}); }
}
