// Stand-in for com.bumptech.glide.load.data.StreamLocalUriFetcher / FileDescriptorLocalUriFetcher (renamed com.bumptech.glide.load.data.a_2).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

/** Mode 0 opens an InputStream, any other mode a ParcelFileDescriptor. */
public final class a_2 extends b_2 {
    public final int mode;

    public a_2(ContentResolver resolver, Uri uri, int mode) {
        super(mode == 0 ? new StreamLocalUriFetcher(resolver, uri) : new FileDescriptorLocalUriFetcher(resolver, uri));
        this.mode = mode;
    }
}
