// Stand-in for com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks (renamed bitmap.DomainObserver).
package bitmap;

import android.graphics.Bitmap;

import java.io.IOException;

/** onBoundsDecoded = onObtainBounds, deliverBitmap = onDecodeComplete. */
public interface DomainObserver {
    void onBoundsDecoded();

    void deliverBitmap(Bitmap bitmap, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool) throws IOException;
}
