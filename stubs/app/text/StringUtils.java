// Stand-in for kotlin.text.StringsKt (renamed app.text.StringUtils).
package app.text;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isBlank(CharSequence text) { return kotlin.text.StringsKt.isBlank(text); }
}
