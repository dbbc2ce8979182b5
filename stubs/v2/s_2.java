// Stand-in for androidx.media3.common.util.ParsableByteArray (renamed v2.s_2; z = readUnsignedByte, G = readUnsignedShort,
// a = bytesLeft, j = peekUnsignedByte, C = readUnsignedInt24, J = reset(limit), K = reset(limit, data), M = setPosition,
// N = skipBytes, k = readBytes, m = readInt, x = readString(length, charset)).
package v2;

public final class s_2 {
    public byte[] a;
    public int b;
    public int c;

    public s_2() {
        this.a = new byte[0];
    }

    public s_2(byte[] data) {
        this.a = data;
        this.c = data.length;
    }

    public int z() {
        return a[b++] & 0xFF;
    }

    public int G() {
        int value = (a[b] & 0xFF) << 8 | (a[b + 1] & 0xFF);
        b += 2;
        return value;
    }

    public int a() {
        return c - b;
    }

    public int j() {
        return a[b] & 0xFF;
    }

    public int C() {
        int value = (a[b] & 0xFF) << 16 | (a[b + 1] & 0xFF) << 8 | (a[b + 2] & 0xFF);
        b += 3;
        return value;
    }

    public void J(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        c = limit;
        b = 0;
    }

    public void K(int limit, byte[] data) {
        a = data;
        c = limit;
        b = 0;
    }

    /**
     * Media3's setPosition rejects values outside 0..limit; this stub stores any value.
     */
    public void M(int position) {
        b = position;
    }

    public void N(int count) {
        b += count;
    }

    public int m() {
        int value = (a[b] & 0xFF) << 24 | (a[b + 1] & 0xFF) << 16 | (a[b + 2] & 0xFF) << 8 | (a[b + 3] & 0xFF);
        b += 4;
        return value;
    }

    public String x(int length, java.nio.charset.Charset charset) {
        String value = new String(a, b, length, charset);
        b += length;
        return value;
    }

    public void k(byte[] buffer, int offset, int length) {
        System.arraycopy(a, b, buffer, offset, length);
        b += length;
    }
}
