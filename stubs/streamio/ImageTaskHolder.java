// Stand-in for com.bumptech.glide.util.ExceptionPassthroughInputStream (renamed streamio.ImageTaskHolder).
package streamio;

import com.bumptech.glide.util.ExceptionPassthroughInputStream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Keeps the first read failure so the decoder can rethrow it (getException). */
public final class ImageTaskHolder extends FilterInputStream {
    public ImageTaskHolder(InputStream in) {
        super(ExceptionPassthroughInputStream.obtain(in));
    }

    public IOException getException() {
        return ((ExceptionPassthroughInputStream) in).getException();
    }
}
