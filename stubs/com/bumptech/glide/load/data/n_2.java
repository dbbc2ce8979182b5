// Stand-in for com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher (renamed com.bumptech.glide.load.data.n_2).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public final class n_2 extends b_2 {
    public final int kind;

    public n_2(int kind, Uri uri, ContentResolver resolver) {
        super(new AssetFileDescriptorLocalUriFetcher(resolver, uri));
        this.kind = kind;
    }
}
