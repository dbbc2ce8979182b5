/*
 * Shared constant state for GIF drawables: it holds one GifFrameLoader, and each newDrawable call
 * wraps this same state in a new GifDrawable, ignoring any Resources. No changing configurations
 * are reported.
 */
package app.gif;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class GifDrawableState extends Drawable.ConstantState {
    public final GifFrameLoader state;

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    public GifDrawableState(GifFrameLoader state) {
        this.state = state;
    }

    @Override
    public final Drawable newDrawable() {
        return new GifDrawable(this);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new GifDrawable(this);
    }
}
