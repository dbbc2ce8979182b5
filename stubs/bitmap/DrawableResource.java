// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapResource (renamed bitmap.DrawableResource).
package bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class DrawableResource extends BitmapResource implements com.bumptech.glide.load.engine.Resource<Bitmap> {
    public DrawableResource(Bitmap bitmap, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        super(bitmap, bitmapPool);
    }
}
