// Stand-in for kotlin.text.Charsets (renamed ba.TextCharsets).
package ba;

import java.nio.charset.Charset;

public final class TextCharsets {
    private TextCharsets() {}

    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;
}
