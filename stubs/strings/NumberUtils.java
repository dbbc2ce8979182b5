// Stand-in for kotlin.text.StringsKt.toIntOrNull (renamed strings.NumberUtils).
package strings;

public final class NumberUtils {
    private NumberUtils() {}

    public static Integer toIntOrNull(String text) { return kotlin.text.StringsKt.toIntOrNull(text); }
}
