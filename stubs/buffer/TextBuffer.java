// Stand-in for okio.Buffer (renamed buffer.TextBuffer; writeByte, writeHexadecimal = writeHexadecimalUnsignedLong, readUtf8).
package buffer;

import okio.Buffer;

public final class TextBuffer {
    public final Buffer real = new Buffer();

    public TextBuffer writeByte(int value) {
        real.writeByte(value);
        return this;
    }

    public TextBuffer writeHexadecimal(long value) {
        real.writeHexadecimalUnsignedLong(value);
        return this;
    }

    public String readUtf8() {
        return real.readUtf8();
    }
}
