// Stand-in for kotlin.text.StringsKt (renamed app.text.StringMatcher).
package app.text;

public final class StringMatcher {
    private StringMatcher() {}

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) { return kotlin.text.StringsKt.contains(text, other, ignoreCase); }
}
