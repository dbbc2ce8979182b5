// Stand-in for com.bumptech.glide.load.model.ByteArrayLoader.Fetcher (renamed image.loader.DomainCallback).
package image.loader;

import com.bumptech.glide.h_2;
import com.bumptech.glide.load.data.d_2;
import com.bumptech.glide.load.data.e_2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Kind 0 hands the bytes on as a ByteBuffer, any other kind as an InputStream. */
public final class DomainCallback implements e_2 {
    public final byte[] model;
    public final DataKey converter;
    public final int kind;

    public DomainCallback(byte[] model, DataKey converter, int kind) {
        this.model = model;
        this.converter = converter;
        this.kind = kind;
    }

    @Override
    public void e(h_2 priority, d_2 callback) {
        // Ignores the converter and picks the data by kind, where Glide hands on the converter's
        // conversion of the bytes.
        callback.f(kind == 0 ? ByteBuffer.wrap(model) : new ByteArrayInputStream(model));
    }

    @Override
    public void b() {
    }

    @Override
    public Class a() {
        return kind == 0 ? ByteBuffer.class : InputStream.class;
    }

    @Override
    public int c() {
        return 0;
    }

    @Override
    public void cancel() {
    }
}
