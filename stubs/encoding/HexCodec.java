// Stand-in for okhttp3.internal.Util hex helpers (renamed encoding.HexCodec; EMPTY_BYTE_ARRAY, parseHexDigit).
package encoding;

public final class HexCodec {
    public static final byte[] EMPTY_BYTE_ARRAY = pa.b_2.a;

    public static int parseHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }
}
