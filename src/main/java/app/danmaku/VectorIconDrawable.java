/*
 * Android Drawable that paints a vector icon, centred and scaled to fill 82% of the shorter side
 * of its bounds. A constructor flag chooses between two path strings. When the flag is set, it
 * also adds an overlay path drawn in the given colour. The base icon is drawn in white at 78% of
 * the current alpha, through any colour filter. The overlay uses full alpha. setAlpha and
 * setColorFilter store their values and request a redraw, so the next draw picks them up.
 */
package app.danmaku;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import a.MathUtil;

import com.bumptech.glide.d_2;

import kotlin.jvm.internal.Intrinsics;

public final class VectorIconDrawable extends Drawable {
    /**
     * Used only for the overlay path. The base icon is always painted white.
     */
    public final int color;
    public final Paint paint;
    public final Path iconPath;
    public final Path overlayPath;
    public ColorFilter colorFilter;
    /**
     * Starts at 255. setAlpha passes new values through MathUtil.clamp with bounds 0 and 255.
     */
    public int alpha;

    public VectorIconDrawable(int color, boolean includeSettingsOverlay) {
        this.color = color;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String iconPathData = includeSettingsOverlay
                ? "M11.989 4.828c-.47 0-.975.004-1.515.012l-1.71-2.566a1.008 1.008 0 0 0-1.678 1.118l.999 1.5c-.681.018-1.403.04-2.164.068a4.013 4.013 0 0 0-3.83 3.44c-.165 1.15-.245 2.545-.245 4.185 0 1.965.115 3.67.35 5.116a4.012 4.012 0 0 0 3.763 3.363l.906.046c1.205.063 1.808.095 3.607.095a.988.988 0 0 0 0-1.975c-1.758 0-2.339-.03-3.501-.092l-.915-.047a2.037 2.037 0 0 1-1.91-1.708c-.216-1.324-.325-2.924-.325-4.798 0-1.563.076-2.864.225-3.904.14-.977.96-1.713 1.945-1.747 2.444-.087 4.465-.13 6.063-.131 1.598 0 3.62.044 6.064.13.96.034 1.71.81 1.855 1.814.075.524.113 1.962.141 3.065v.002c.01.342.017.65.025.88a.987.987 0 1 0 1.974-.068c-.008-.226-.016-.523-.025-.856v-.027c-.03-1.118-.073-2.663-.16-3.276-.273-1.906-1.783-3.438-3.74-3.507-.9-.032-1.743-.058-2.531-.078l1.05-1.46a1.008 1.008 0 0 0-1.638-1.177l-1.862 2.59c-.38-.004-.744-.007-1.088-.007h-.13Zm.521 4.775h-1.32v4.631h2.222v.847h-2.618v1.078h2.618l.003.678c.36.026.714.163 1.01.407h.11v-1.085h2.694v-1.078h-2.695v-.847H16.8v-4.63h-1.276a8.59 8.59 0 0 0 .748-1.42L15.183 7.8a14.232 14.232 0 0 1-.814 1.804h-1.518l.693-.308a8.862 8.862 0 0 0-.814-1.408l-1.045.352c.297.396.572.847.825 1.364Zm-4.18 3.564.154-1.485h1.98V8.294h-3.2v.98H9.33v1.43H7.472l-.308 3.453h2.277c0 1.166-.044 1.925-.12 2.277-.078.352-.386.528-.936.528-.308 0-.616-.022-.902-.055l.297 1.067.062.005c.285.02.551.04.818.04 1.001-.067 1.562-.419 1.694-1.057.11-.638.176-1.903.176-3.795h-2.2Zm7.458.11v-.858h-1.254v.858h1.254Zm-2.376-.858v.858h-1.199v-.858h1.2Zm-1.199-.946h1.2v-.902h-1.2v.902Zm2.321 0v-.902h1.254v.902h-1.254Z"
                : "m8.085 4.891-.999-1.499a1.008 1.008 0 0 1 1.679-1.118l1.709 2.566c.54-.008 1.045-.012 1.515-.012h.13c.345 0 .707.003 1.088.007l1.862-2.59a1.008 1.008 0 0 1 1.637 1.177l-1.049 1.46c.788.02 1.631.046 2.53.078 1.958.069 3.468 1.6 3.74 3.507.088.613.13 2.158.16 3.276l.001.027c.01.333.017.63.025.856a.987.987 0 0 1-1.974.069c-.008-.23-.016-.539-.025-.881v-.002c-.028-1.103-.066-2.541-.142-3.065-.143-1.004-.895-1.78-1.854-1.813-2.444-.087-4.466-.13-6.064-.131-1.598 0-3.619.044-6.063.13a2.037 2.037 0 0 0-1.945 1.748c-.15 1.04-.225 2.341-.225 3.904 0 1.874.11 3.474.325 4.798.154.949.95 1.66 1.91 1.708a97.58 97.58 0 0 0 5.416.139.988.988 0 0 1 0 1.975c-2.196 0-3.61-.047-5.513-.141A4.012 4.012 0 0 1 2.197 17.7c-.236-1.446-.351-3.151-.351-5.116 0-1.64.08-3.035.245-4.184A4.013 4.013 0 0 1 5.92 4.96c.761-.027 1.483-.05 2.164-.069Zm4.436 4.707h-1.32v4.63h2.222v.848h-2.618v1.078h2.431a5.01 5.01 0 0 1 3.575-3.115V9.598h-1.276a8.59 8.59 0 0 0 .748-1.42l-1.089-.384a14.232 14.232 0 0 1-.814 1.804h-1.518l.693-.308a8.862 8.862 0 0 0-.814-1.408l-1.045.352c.297.396.572.847.825 1.364Zm-4.18 3.564.154-1.485h1.98V8.289h-3.2v.979h2.067v1.43H7.483l-.308 3.454h2.277c0 1.166-.044 1.925-.12 2.277-.078.352-.386.528-.936.528-.308 0-.616-.022-.902-.055l.297 1.067.062.004c.285.02.551.04.818.04 1.001-.066 1.562-.418 1.694-1.056.11-.638.176-1.903.176-3.795h-2.2Zm7.458.11v-.858h-1.254v.858H15.8Zm-2.376-.858v.858h-1.199v-.858h1.2Zm-1.199-.946h1.2v-.902h-1.2v.902Zm2.321 0v-.902H15.8v.902h-1.254Zm3.517 10.594a4 4 0 1 0 0-8 4 4 0 0 0 0 8Zm-.002-1.502a2.5 2.5 0 0 1-2.217-3.657l3.326 3.398a2.49 2.49 0 0 1-1.109.259Zm2.5-2.5c0 .42-.103.815-.286 1.162l-3.328-3.401a2.5 2.5 0 0 1 3.614 2.239Z";
        this.iconPath = d_2.e(iconPathData);
        // The overlay exists only when includeSettingsOverlay is true. Otherwise it stays null and
        // draw skips it.
        this.overlayPath = includeSettingsOverlay
                ? d_2.e("M22.846 14.627a1 1 0 0 0-1.412.075l-5.091 5.703-2.216-2.275-.097-.086-.008-.005a1 1 0 0 0-1.322 1.493l2.963 3.041.093.083.007.005c.407.315 1 .27 1.354-.124l5.81-6.505.08-.102.005-.008a1 1 0 0 0-.166-1.295Z")
                : null;
        this.alpha = 255;
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float width = (float) this.getBounds().width();
        float height = (float) this.getBounds().height();
        // Empty or inverted bounds draw nothing.
        if (width > 0.0F && !(height <= 0.0F)) {
            // Example: bounds 100x50 at left 10, top 20 give iconSize 41. That makes xOffset
            // (100-41)/2+10 = 39.5, yOffset (50-41)/2+20 = 24.5, and a scale of about 1.708.
            float iconSize = Math.min(width, height) * 0.82F;
            float xOffset = (width - iconSize) / 2.0F + (float) this.getBounds().left;
            float yOffset = (height - iconSize) / 2.0F + (float) this.getBounds().top;
            // The save count lets restoreToCount undo the translate and scale, so later drawing on
            // the canvas is unaffected.
            int save = canvas.save();
            canvas.translate(xOffset, yOffset);
            // Path data is authored on a 24x24 viewport.
            float scale = iconSize / 24.0F;
            canvas.scale(scale, scale);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setColorFilter(this.colorFilter);
            // -1 is opaque white, so the colour filter alone decides the tint. setColor also
            // resets the paint's alpha, so the alpha must be set after it.
            this.paint.setColor(-1);
            // For example, alpha 255 gives (int) 198.9 = 198.
            this.paint.setAlpha((int) ((float) this.alpha * 0.78F));
            // With even-odd filling, enclosed subpaths become holes instead of solid areas.
            this.iconPath.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(this.iconPath, this.paint);
            Path overlay = this.overlayPath;
            if (overlay != null) {
                this.paint.setColor(this.color);
                // Overrides the alpha that setColor took from color, so the overlay follows the
                // drawable's alpha instead.
                this.paint.setAlpha(this.alpha);
                overlay.setFillType(Path.FillType.EVEN_ODD);
                canvas.drawPath(overlay, this.paint);
            }

            canvas.restoreToCount(save);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = MathUtil.clamp(alpha, 0, 255);
        this.invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        this.invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Partial alpha and the transparent margins around the icon mean it never covers its
        // bounds opaquely.
        return PixelFormat.TRANSLUCENT;
    }
}
