/*
 * For variant 0 the fetcher reads the File held in data into a ByteBuffer through
 * ByteBufferUtil.fromFile. Any other variant passes data through unchanged. Method a reports
 * ByteBuffer or the runtime class of data to match, and cancel and b do nothing.
 */
package image.loader;

import android.util.Log;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Variant 0 reads a file into a ByteBuffer; other variants hand the data over as is. */
public final class ByteBufferFetcher implements com.bumptech.glide.load.data.e_2 {

    public final int variant;
    public final Object data;

    public ByteBufferFetcher(int variant, Object data) {
        this.variant = variant;
        this.data = data;
    }

    private void cleanupBuffer() {}

    private void cancelBuffer() {}

    private void cleanupData() {}

    private void cancelData() {}

    @Override
    public void e(
            com.bumptech.glide.h_2 priority,
            com.bumptech.glide.load.data.d_2 callback) {
        // On IOException the error is logged at debug level under the "ByteBufferFileLoader" tag
        // only when that level is enabled for the tag, and it is then passed to callback.d instead
        // of a buffer being passed to callback.f.
        switch (variant) {
            case 0:
                try {
                    callback.f(ByteBufferUtil.fromFile((File) data));
                }
                catch (IOException e) {
                    if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                        Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                    }

                    callback.d(e);
                }
                break;
            default:
                callback.f(data);
                break;
        }
    }


    @Override
    public void b() {
        switch (variant) {
            default:
        }
    }

    @Override
    public Class a() {
        // The class returned must match what e delivers: ByteBuffer.class for variant 0, otherwise
        // the class of data, which means data must be non-null for those variants.
        switch (variant) {
            default:
                return data.getClass();
            case 0:
                return ByteBuffer.class;
        }
    }




    @Override
    public void cancel() {
        switch (variant) {
            default:
        }
    }



    @Override
    public int c() {
        // Both branches return 1, so the result is the same for every variant.
        switch (variant) {
            default:
                return 1;
            case 0:
                return 1;
        }
    }
}
