// Stand-in for com.bumptech.glide.util.ByteBufferUtil (renamed buffers.BufferPool).
package buffers;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferPool {
    /** The shared temporary buffer (ByteBufferUtil.BUFFER_REF). */
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();

    private BufferPool() {
    }
}
