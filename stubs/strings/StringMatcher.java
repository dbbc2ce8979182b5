// Stand-in for kotlin.text.StringsKt (StringsJVM part; renamed strings.StringMatcher).
package strings;

import kotlin.text.StringsKt;

public final class StringMatcher {
    private StringMatcher() {}

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) { return StringsKt.endsWith(text, suffix, ignoreCase); }

    /** equals(a, b, ignoreCase = true) */
    public static boolean equalsIgnoreCase(String a, String b) { return StringsKt.equals(a, b, true); }

    public static byte[] encodeToByteArray(String text) { return StringsKt.encodeToByteArray(text); }
}
