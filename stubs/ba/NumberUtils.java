// Stand-in for the check inside kotlin.text.StringsKt.toDoubleOrNull (renamed ba.NumberUtils.isNumeric): the text is a valid floating-point literal.
package ba;

public final class NumberUtils {
    private NumberUtils() {}

    public static boolean isNumeric(String text) { return kotlin.text.StringsKt.toDoubleOrNull(text) != null; }
}
