// Stand-in for com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder (renamed h7.d_2).
package h7;

import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

/** The GIF's raw bytes. */
public final class d_2 implements b_2 {
    @Override
    public v6.y_2 s(v6.y_2 resource, com.bumptech.glide.load.Options options) {
        ByteBuffer buffer = ((g7.d_2) resource.get()).getBuffer();
        return v6.y_2.of(new com.bumptech.glide.load.resource.bytes.BytesResource(ByteBufferUtil.toBytes(buffer)));
    }
}
