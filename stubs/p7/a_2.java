// Stand-in for com.bumptech.glide.util.ByteBufferUtil.ByteBufferStream (renamed p7.a_2).
package p7;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FilterInputStream;
import java.nio.ByteBuffer;

public final class a_2 extends FilterInputStream {
    public a_2(ByteBuffer buffer) {
        super(ByteBufferUtil.toStream(buffer));
    }
}
