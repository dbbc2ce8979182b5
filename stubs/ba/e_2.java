// Stand-in for the kotlin.text.StringsKt calls that the code makes with default arguments or in another argument order
// (renamed ba.e_2, obfuscated member names; the $default forms take a trailing mask).
package ba;

import java.util.List;
import kotlin.text.StringsKt;

public final class e_2 {
    private e_2() {}

    /** substringBefore(text, delimiter) (missing delimiter: the whole text) */
    public static String e0(String text, char delimiter) { return StringsKt.substringBefore(text, delimiter, text); }

    /** take(text, n) */
    public static String f0(int n, String text) { return StringsKt.take(text, n); }

    /** split(text, delimiters) */
    public static List b0(CharSequence text, char[] delimiters) { return StringsKt.split(text, delimiters, false, 0); }

    /** indexOf$default(text, char, startIndex, mask): mask bit 2 = startIndex 0, bit 4 = ignoreCase false. */
    public static int R(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    /** lastIndexOf$default(text, char, startIndex, mask): mask bit 2 = startIndex lastIndex, bit 4 = ignoreCase false. */
    public static int V(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.lastIndexOf(text, c, (mask & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    /** trimEnd(text, char) */
    public static String h0(String text, char c) { return StringsKt.trimEnd(text, new char[]{c}); }

    /** padStart(text, length, '0') */
    public static String X(int length, String text) { return StringsKt.padStart(text, length, '0'); }
}
