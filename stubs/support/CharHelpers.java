// Stand-in for kotlin.text.CharsKt.isWhitespace (renamed support.CharHelpers).
package support;

public final class CharHelpers {
    private CharHelpers() {}

    public static boolean isWhitespace(char c) { return kotlin.text.CharsKt.isWhitespace(c); }
}
