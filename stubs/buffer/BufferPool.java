// Stand-in for com.bumptech.glide.util.ByteBufferUtil (renamed buffer.BufferPool).
package buffer;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class BufferPool {
    private BufferPool() {
    }

    public static ByteBuffer fromFile(File file) throws IOException {
        return ByteBufferUtil.fromFile(file);
    }
}
