// Stand-in for okio.Buffer (renamed cb.TextBuffer; size, writeInt, writeString = writeUtf8, toByteArray = readByteArray).
package cb;

import java.io.EOFException;
import okio.Buffer;

public final class TextBuffer {
    public final Buffer real = new Buffer();
    public long size;

    public TextBuffer writeInt(int value) {
        real.writeInt(value);
        size = real.size();
        return this;
    }

    public TextBuffer writeString(String text) {
        real.writeUtf8(text);
        size = real.size();
        return this;
    }

    public byte[] toByteArray(long byteCount) throws EOFException {
        byte[] bytes = real.readByteArray(byteCount);
        size = real.size();
        return bytes;
    }
}
