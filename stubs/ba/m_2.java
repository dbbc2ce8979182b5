// Stand-in for kotlin.text.StringsKt (StringsJVM part; renamed ba.m_2): E = endsWith, F = equals(ignoreCase = true), K = startsWith.
package ba;

import kotlin.text.StringsKt;

public final class m_2 {
    private m_2() {}

    /** endsWith(text, suffix, ignoreCase) */
    public static boolean E(String text, String suffix, boolean ignoreCase) { return StringsKt.endsWith(text, suffix, ignoreCase); }

    /** equals(a, b, ignoreCase = true) */
    public static boolean F(String a, String b) { return StringsKt.equals(a, b, true); }

    /** startsWith(text, prefix, ignoreCase) */
    public static boolean K(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }
}
