// Stand-in for kotlin.text.StringsKt (renamed ba.StringsKt; f0 = take).
package ba;

public final class StringsKt {
    private StringsKt() {}

    public static boolean isBlank(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }

    public static CharSequence trim(CharSequence text) { return kotlin.text.StringsKt.trim(text); }

    /** take(text, n) */
    public static String f0(int n, String text) { return kotlin.text.StringsKt.take(text, n); }
}
