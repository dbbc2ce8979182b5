// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapEncoder (renamed bitmap.DrawableResourceEncoder).
package bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;

import java.io.File;

/** saveBitmap = encode, done by the real BitmapEncoder. */
public final class DrawableResourceEncoder {
    public final BitmapEncoder encoder;

    public DrawableResourceEncoder(com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool) {
        this.encoder = new BitmapEncoder(arrayPool);
    }

    public boolean saveBitmap(com.bumptech.glide.load.resource.bitmap.BitmapResource resource, File file, com.bumptech.glide.load.Options options) {
        return encoder.encode(resource, file, options);
    }
}
