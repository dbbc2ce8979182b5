// Stand-in for com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream (renamed c7.x_2).
package c7;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** e = release. reset() reports a failure unchecked, as the callers expect. */
public class x_2 extends RecyclableBufferedInputStream {
    public x_2(InputStream in, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        super(in, arrayPool);
    }

    public void e() {
        release();
    }

    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
