// Stand-in for kotlin.text.StringsKt.substringBefore called with its default argument (renamed text.StringUtils).
package text;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {}
    /** substringBefore(text, delimiter) (missing delimiter: the whole text) */
    public static String substringBefore(String text, char delimiter) { return StringsKt.substringBefore(text, delimiter, text); }
}
