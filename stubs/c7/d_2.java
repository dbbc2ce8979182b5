// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapResource (renamed c7.d_2).
package c7;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class d_2 extends BitmapResource implements v6.y_2<Bitmap> {
    public d_2(Bitmap bitmap, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        super(bitmap, bitmapPool);
    }

    /** obtain: null for a null bitmap. */
    public static d_2 e(Bitmap bitmap, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        return bitmap == null ? null : new d_2(bitmap, bitmapPool);
    }
}
