// Stand-in for com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader (renamed imageheader.ByteReader).
package imageheader;

import java.io.IOException;

public interface ByteReader {
    /** getUInt16, big-endian. */
    int readUnsignedShort() throws IOException;

    /** getUInt8. */
    short readByte() throws IOException;

    /**
     * Takes the length first, unlike Glide's read(buffer, byteCount).
     */
    int read(int length, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;
}
