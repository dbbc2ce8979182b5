// Stand-in for com.bumptech.glide.load.resource.gif.GifDrawable (renamed g7.d_2).
package g7;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;

/**
 * The real GifDrawable needs AndroidX (Animatable2Compat), so this plain drawable stands in: it
 * draws its current frame over its bounds and keeps the raw GIF bytes.
 */
public class d_2 extends Drawable implements Animatable {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Bitmap frame;
    public ByteBuffer buffer;
    public boolean running;

    public d_2() {
    }

    public d_2(Bitmap firstFrame, ByteBuffer buffer) {
        this.frame = firstFrame;
        this.buffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return buffer == null ? null : buffer.asReadOnlyBuffer();
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return frame == null ? -1 : frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame == null ? -1 : frame.getHeight();
    }

    @Override
    public void start() {
        // Only raises the flag, so the frame drawn never changes here; Glide's GifDrawable instead
        // subscribes to its frame loader and redraws as each following frame is decoded.
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
