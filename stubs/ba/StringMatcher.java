// Stand-in for kotlin.text.StringsKt (StringsJVM part; renamed ba.StringMatcher).
package ba;

import kotlin.text.StringsKt;

public final class StringMatcher {
    private StringMatcher() {}

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }

    /** equals(a, b, ignoreCase = true) */
    public static boolean equalsIgnoreCase(String a, String b) { return StringsKt.equals(a, b, true); }
}
