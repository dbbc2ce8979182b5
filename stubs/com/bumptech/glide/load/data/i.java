// Stand-in for com.bumptech.glide.load.data.InputStreamRewinder / ParcelFileDescriptorRewinder (renamed com.bumptech.glide.load.data.i).
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Stream form: T is the buffered stream, marked for 5 MiB. Descriptor form: e() seeks the
 * descriptor back to 0 and returns it (the real ParcelFileDescriptorRewinder does the work).
 */
public final class i {
    private static final int MARK_READ_LIMIT = 5 * 1024 * 1024;

    public final c7.x_2 T;
    public final ParcelFileDescriptorRewinder rewinder;

    public i(InputStream stream, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        this.T = new c7.x_2(stream, arrayPool);
        this.T.mark(MARK_READ_LIMIT);
        this.rewinder = null;
    }

    public i(ParcelFileDescriptor descriptor) {
        this.T = null;
        this.rewinder = new ParcelFileDescriptorRewinder(descriptor);
    }

    /** rewindAndGet of the descriptor form. */
    public ParcelFileDescriptor e() {
        try {
            return (ParcelFileDescriptor) rewinder.rewindAndGet();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
