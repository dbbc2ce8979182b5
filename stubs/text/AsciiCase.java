// Stand-in for com.google.common.base.Ascii.toLowerCase (renamed text.AsciiCase.toLower).
package text;

import com.google.common.base.Ascii;

public final class AsciiCase {
    private AsciiCase() {
    }

    public static String toLower(String value) {
        return Ascii.toLowerCase(value);
    }
}
