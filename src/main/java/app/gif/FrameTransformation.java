/*
 * Applies a bitmap Transformation to a GIF drawable. The wrapped transformation runs on the
 * drawable's first frame, and the loader receives the transformation and its result through
 * setTransformation, while the GIF resource itself is returned as is. Cache-key updates, equality
 * and hash code all delegate to the wrapped transformation, so wrappers around equal
 * transformations act as the same cache key.
 */
package app.gif;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.util.Preconditions;

public final class FrameTransformation implements Transformation {
    /**
     * The wrapped {@link Transformation}.
     */
    public final Transformation wrapped;

    public FrameTransformation(Transformation wrapped) {
        Preconditions.checkNotNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final Resource transform(Context context, Resource resource,
                              int outWidth, int outHeight) {
        GifDrawable drawable = (GifDrawable) resource.get();
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstFrame = drawable.state.state.firstFrame;
        // The first frame is wrapped as a pool-backed bitmap resource so that a transformation
        // expecting a Resource can take it.
        BitmapResource bitmapResource = new BitmapResource(firstFrame, bitmapPool);

        Transformation wrapped = this.wrapped;
        Resource transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);
        // When the transformation returned a new resource, the temporary wrapper is recycled into
        // the pool. When it returned the same one, recycling would give away the bitmap about to
        // be stored.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        Bitmap transformedBitmap = (Bitmap) transformed.get();
        drawable.state.state.setTransformation(wrapped, transformedBitmap);
        return resource;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof FrameTransformation) {
            FrameTransformation other = (FrameTransformation) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return wrapped.hashCode();
    }
}
