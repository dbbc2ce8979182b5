// Stand-in for kotlin.text.Charsets (renamed ba.a_2; the field a is UTF_8).
package ba;

import java.nio.charset.Charset;

public final class a_2 {
    private a_2() {}

    public static final Charset a = kotlin.text.Charsets.UTF_8;
}
