// Stand-in for Jetty 7/8 org.eclipse.jetty.io.BufferCache.CachedBuffer (renamed hb.g_2; ctor(value, ordinal), i0 = ordinal).
package hb;

import java.nio.charset.StandardCharsets;

public class g_2 extends j_2 {
    public final int i0;

    public g_2(String value, int ordinal) {
        this(value.getBytes(StandardCharsets.ISO_8859_1), ordinal);
    }

    private g_2(byte[] bytes, int ordinal) {
        super(0, bytes.length, 0, bytes);
        this.i0 = ordinal;
    }
}
