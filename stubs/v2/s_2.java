// Stand-in for androidx.media3.common.util.ParsableByteArray (renamed v2.s_2; z = readUnsignedByte, G = readUnsignedShort).
package v2;

public final class s_2 {
    public byte[] a;
    public int b;
    public int c;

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
}
