// Stand-in for com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder.AnimatedImageDrawableResource (renamed bitmap.DrawableHolder).
package bitmap;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public final class DrawableHolder implements com.bumptech.glide.load.engine.Resource<Drawable> {
    public final int kind;
    public final Drawable drawable;

    public DrawableHolder(int kind, Drawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return Drawable.class;
    }

    @Override
    public Drawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        // Sizes under 1 count as 1 in this stub; Glide multiplies the raw intrinsic sizes.
        return Math.max(1, drawable.getIntrinsicWidth()) * Math.max(1, drawable.getIntrinsicHeight()) * 4 * 2;
    }

    @Override
    public void recycle() {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
