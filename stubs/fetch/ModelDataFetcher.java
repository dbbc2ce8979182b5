// Stand-in for com.bumptech.glide.load.model.DataUrlLoader.DataUriFetcher / FileLoader.FileFetcher (renamed fetch.ModelDataFetcher).
package fetch;

import android.util.Base64;

import com.bumptech.glide.h_2;
import com.bumptech.glide.load.data.d_2;
import com.bumptech.glide.load.data.e_2;

import image.loader.DataKey;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Kind 1 decodes a base64 data: URI, kind 2 opens a File; both deliver an InputStream. */
public final class ModelDataFetcher implements e_2 {
    public final int kind;
    public final Object model;
    /**
     * Unused here; Glide's fetchers decode, open and close data through this converter, so they
     * are not tied to InputStream.
     */
    public final DataKey converter;
    public InputStream data;

    public ModelDataFetcher(int kind, Object model, DataKey converter) {
        this.kind = kind;
        this.model = model;
        this.converter = converter;
    }

    @Override
    public void e(h_2 priority, d_2 callback) {
        try {
            if (kind == 2) {
                data = new FileInputStream((File) model);
            } else {
                String url = model.toString();
                int comma = url.indexOf(',');
                // Glide gives a missing comma its own message; here it shares this one.
                if (!url.startsWith("data:image") || comma == -1) {
                    throw new IllegalArgumentException("Not a valid image data URL.");
                }
                if (!url.substring(0, comma).endsWith(";base64")) {
                    throw new IllegalArgumentException("Not a base64 image data URL.");
                }
                data = new ByteArrayInputStream(Base64.decode(url.substring(comma + 1), Base64.DEFAULT));
            }
            callback.f(data);
        } catch (IOException | IllegalArgumentException e) {
            callback.d(e);
        }
    }

    @Override
    public void b() {
        Closeable closeable = data;
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public Class a() {
        return InputStream.class;
    }

    @Override
    public int c() {
        return 0;
    }

    @Override
    public void cancel() {
    }
}
