// Stand-in for com.bumptech.glide.gifdecoder.GifHeaderParser (renamed pool.Poolable).
package pool;

import com.bumptech.glide.gifdecoder.GifHeader;

import java.nio.ByteBuffer;

/** data = rawData, extra = header. */
public final class Poolable {
    public ByteBuffer data;
    public GifHeader extra;
}
