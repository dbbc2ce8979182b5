// Stand-in for kotlin.text.StringsKt.toIntOrNull (renamed ba.l_2.C).
package ba;

public final class l_2 {
    private l_2() {}

    /** toIntOrNull */
    public static Integer C(String text) { return kotlin.text.StringsKt.toIntOrNull(text); }
}
