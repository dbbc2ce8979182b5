// Stand-in for kotlin.text.StringsKt (StringsJVM part; renamed text.StringMatcher).
package text;

import kotlin.text.StringsKt;

public final class StringMatcher {
    private StringMatcher() {}

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) { return StringsKt.endsWith(text, suffix, ignoreCase); }

    /** startsWith(text, prefix, startIndex, ignoreCase) */
    public static boolean regionStartsWith(int startIndex, String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }
}
