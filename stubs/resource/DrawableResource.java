// Stand-in for com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource (renamed resource.DrawableResource).
package resource;

import com.bumptech.glide.load.engine.Resource;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

/** Wraps a bitmap resource; the BitmapDrawable is made on the first get(). */
public final class DrawableResource implements Resource<BitmapDrawable> {
    public final com.bumptech.glide.load.engine.Resource<BitmapDrawable> delegate;

    public DrawableResource(Resources resources, com.bumptech.glide.load.engine.Resource bitmapResource) {
        this.delegate = LazyBitmapDrawableResource.obtain(resources, (com.bumptech.glide.load.engine.Resource<Bitmap>) bitmapResource);
    }

    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        return delegate.get();
    }

    @Override
    public int getSize() {
        return delegate.getSize();
    }

    @Override
    public void recycle() {
        delegate.recycle();
    }
}
