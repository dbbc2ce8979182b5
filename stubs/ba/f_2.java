// Stand-in for kotlin.text.StringsKt.trimIndent (renamed ba.f_2.z).
package ba;

public final class f_2 {
    private f_2() {}

    /** trimIndent */
    public static String z(String text) { return kotlin.text.StringsKt.trimIndent(text); }
}
