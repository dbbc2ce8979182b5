// Stand-in for Jetty 7/8 org.eclipse.jetty.io.AbstractBuffer (renamed hb.a_2; b = asArray, h = length): equal by content, ignoring
// ASCII case when either side is case-insensitive; the hash always ignores ASCII case.
package hb;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class a_2 implements f_2 {
    protected final byte[] bytes;
    protected final int index;
    protected final int length;
    protected final int access;

    protected a_2(int index, int length, int access, byte[] bytes) {
        this.bytes = bytes;
        this.index = index;
        this.length = length;
        this.access = access;
    }

    /** The content, a copy when the buffer is a part of its array. */
    @Override
    public byte[] b() {
        return index == 0 && length == bytes.length ? bytes : Arrays.copyOfRange(bytes, index, index + length);
    }

    @Override
    public int h() {
        return length;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof f_2)) {
            return false;
        }
        f_2 other = (f_2) o;
        if (other.h() != length) {
            return false;
        }
        boolean ignoreCase = this instanceof e_2 || other instanceof e_2;
        byte[] theirs = other.b();
        for (int i = 0; i < length; i++) {
            byte a = bytes[index + i];
            byte b = theirs[i];
            if (a != b && !(ignoreCase && upper(a) == upper(b))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < length; i++) {
            hash = 31 * hash + upper(bytes[index + i]);
        }
        return hash;
    }

    private static byte upper(byte b) {
        return 'a' <= b && b <= 'z' ? (byte) (b - 'a' + 'A') : b;
    }

    @Override
    public String toString() {
        return new String(bytes, index, length, StandardCharsets.ISO_8859_1);
    }
}
