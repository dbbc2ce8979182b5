/*
 * Transformer selected by an integer mode. Mode 0 returns the resource unchanged. Any other mode
 * treats the resource as a GifDrawable, reads its decoder's raw data and wraps those bytes in a
 * BytesResource.
 */
package app.track;

import app.gif.GifDrawable;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import bytes.ByteArraySlice;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

public final class ByteBufferTransformer implements ResourceTransformer {
    /**
     * A shared no-op instance with mode 0.
     */
    public static final ByteBufferTransformer IDENTITY = new ByteBufferTransformer(0);
    public final int mode;

    public ByteBufferTransformer(int mode) {
        this.mode = mode;
    }

    @Override
    public final Resource transform(Resource resource, Options options) {
        switch (this.mode) {
            case 0:
                return resource;
            default:
                GifDrawable gifDrawable = (GifDrawable) resource.get();
                // A read-only view, so reading from it leaves the decoder's own buffer position
                // untouched.
                ByteBuffer podBuffer = gifDrawable.state.state.gifDecoder.rawData.asReadOnlyBuffer();

                ByteArraySlice slice = null;
                if (!podBuffer.isReadOnly() && podBuffer.hasArray()) {
                    byte[] array = podBuffer.array();
                    int offset = podBuffer.arrayOffset();
                    int size = podBuffer.limit();
                    slice = new ByteArraySlice(array, offset, size);
                }

                byte[] bytes;
                // Reuse the backing array only when it exactly covers the buffer; otherwise copy.
                if (slice != null && slice.offset == 0 && slice.limit == slice.array.length) {
                    bytes = podBuffer.array();
                } else {
                    // The copy reads from index 0 up to limit into a fresh array exactly limit
                    // bytes long.
                    ByteBuffer copy = podBuffer.asReadOnlyBuffer();
                    bytes = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(bytes);
                }

                return new BytesResource(bytes);
        }
    }
}
