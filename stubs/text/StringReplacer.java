// Stand-in for kotlin.text.StringsKt.replace(String, char, char) (renamed text.StringReplacer).
package text;

public final class StringReplacer {
    private StringReplacer() {}

    public static String replace(String text, char oldChar, char newChar) { return kotlin.text.StringsKt.replace(text, oldChar, newChar, false); }
}
