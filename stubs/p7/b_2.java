// Stand-in for com.bumptech.glide.util.ByteBufferUtil (renamed p7.b_2).
package p7;

import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public final class b_2 {
    private b_2() {
    }

    /** rewind */
    public static ByteBuffer c(ByteBuffer buffer) {
        return ByteBufferUtil.rewind(buffer);
    }
}
