/*
 * Draws an animated GIF from a GifDrawableState whose inner GifFrameLoader holds the frames. Each
 * draw paints the current frame target's bitmap scaled to the bounds, or the first frame when the
 * target has no bitmap. The drawable registers frameListener with the loader so that a new frame
 * invalidates it, and setVisible removes that listener while hidden and restores it when shown.
 * Intrinsic size comes from the first frame, and getConstantState returns the shared state.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An animated GIF drawable over its shared state: it draws the frame loader's current frame (the
 * first frame until a frame is ready) and redraws whenever the loader reports a new frame.
 */
public final class GifDrawable extends Drawable {
    public final GifDrawableState state;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Rect destRect = new Rect();
    /**
     * Kept as one field so the same instance that was added can later be removed from
     * frameListeners.
     */
    public final Runnable frameListener = this::invalidateSelf;

    public GifDrawable(GifDrawableState state) {
        this.state = state;
        state.state.frameListeners.add(frameListener);
    }

    public final Bitmap currentFrame() {
        GifFrameLoader loader = this.state.state;
        Object current = loader.current;
        if (current instanceof FrameTarget && ((FrameTarget) current).bitmap != null) {
            return ((FrameTarget) current).bitmap;
        }
        return loader.firstFrame;
    }

    @Override
    public final void draw(Canvas canvas) {
        Bitmap frame = currentFrame();
        // Draws nothing until the loader has either a frame bitmap or a first frame.
        if (frame == null) {
            return;
        }
        destRect.set(getBounds());
        canvas.drawBitmap(frame, null, destRect, paint);
    }

    @Override
    public final int getIntrinsicWidth() {
        Bitmap first = this.state.state.firstFrame;
        // -1 reports no intrinsic size while the first frame is missing.
        return first != null ? first.getWidth() : -1;
    }

    @Override
    public final int getIntrinsicHeight() {
        Bitmap first = this.state.state.firstFrame;
        return first != null ? first.getHeight() : -1;
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        // The listener set changes only on a real visibility change, so a repeated
        // setVisible(true) does not add the listener twice.
        if (changed) {
            if (visible) {
                this.state.state.frameListeners.add(frameListener);
            } else {
                this.state.state.frameListeners.remove(frameListener);
            }
        }
        return changed;
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final ConstantState getConstantState() {
        return this.state;
    }
}
