/*
 * Draws the scanner viewfinder: a dark shade around a centered square, white corner brackets, and
 * a horizontal beam sweeping down the square. onSizeChanged sizes the square and builds the beam
 * gradient. onDraw paints everything from scanRect and progress. A repeating 0-to-1 animator,
 * whose updates go to AnimatedViewUpdater, drives the sweep. It runs only while the view is
 * attached to a window.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.elneto.mobile.scanner.QrScannerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScanOverlayView extends View {
    /**
     * The beam's share of its travel: 0 places it at the top margin of the square and 1 at the
     * bottom margin.
     */
    public float progress;

    public final RectF scanRect = new RectF();
    public final Paint shadePaint;
    public final Paint cornerPaint;
    public final Paint glowPaint;
    public final Paint beamPaint;
    public final ValueAnimator animator;

    public ScanOverlayView(QrScannerActivity context) {
        super(context);
        Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 148 of 255 gives a black shade at roughly 58% opacity.
        shadePaint.setColor(Color.argb(148, 0, 0, 0));
        this.shadePaint = shadePaint;

        Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(dpToPx(3));
        cornerPaint.setStrokeCap(Paint.Cap.ROUND);
        cornerPaint.setColor(Color.argb(218, 255, 255, 255));
        this.cornerPaint = cornerPaint;

        Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStrokeWidth(dpToPx(10));
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        // This wide, faint stroke sits under the thin beam to form a glow. Both strokes take their
        // color from the gradient set in onSizeChanged.
        glowPaint.setAlpha(34);
        this.glowPaint = glowPaint;

        Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        beamPaint.setStrokeWidth(dpToPx(1));
        beamPaint.setStrokeCap(Paint.Cap.ROUND);
        beamPaint.setAlpha(210);
        this.beamPaint = beamPaint;

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // One sweep lasts 1.85 s. RESTART jumps back to the top instead of reversing.
        animator.setDuration(1850L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimatedViewUpdater(this, 0));
        this.animator = animator;
    }

    public final int dpToPx(int dp) {
        // The cast truncates toward zero. At density 2.75, dpToPx(3) gives 8, not 8.25.
        return (int) (getResources().getDisplayMetrics().density * dp);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ValueAnimator animator = this.animator;
        // onDetachedFromWindow cancels the animator, so a reattached view starts it again. The
        // check keeps an already running sweep from jumping back to 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        this.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        RectF rect = this.scanRect;
        // scanRect stays empty until the first onSizeChanged, so nothing is drawn before layout.
        if (rect.isEmpty()) {
            return;
        }
        // Four rectangles cover the areas above, below, left of and right of the square, leaving
        // the square itself undimmed.
        canvas.drawRect(0.0f, 0.0f, (float) getWidth(), rect.top, this.shadePaint);
        canvas.drawRect(0.0f, rect.bottom, (float) getWidth(), (float) getHeight(), this.shadePaint);
        canvas.drawRect(0.0f, rect.top, rect.left, rect.bottom, this.shadePaint);
        canvas.drawRect(rect.right, rect.top, (float) getWidth(), rect.bottom, this.shadePaint);
        // Each corner gets two 28 dp strokes that meet at the corner point.
        float cornerLength = (float) dpToPx(28);
        canvas.drawLine(rect.left, rect.top + cornerLength, rect.left, rect.top, this.cornerPaint);
        canvas.drawLine(rect.left, rect.top, rect.left + cornerLength, rect.top, this.cornerPaint);
        canvas.drawLine(rect.right - cornerLength, rect.top, rect.right, rect.top, this.cornerPaint);
        canvas.drawLine(rect.right, rect.top, rect.right, rect.top + cornerLength, this.cornerPaint);
        canvas.drawLine(rect.left, rect.bottom - cornerLength, rect.left, rect.bottom, this.cornerPaint);
        canvas.drawLine(rect.left, rect.bottom, rect.left + cornerLength, rect.bottom, this.cornerPaint);
        canvas.drawLine(rect.right - cornerLength, rect.bottom, rect.right, rect.bottom, this.cornerPaint);
        canvas.drawLine(rect.right, rect.bottom - cornerLength, rect.right, rect.bottom, this.cornerPaint);
        float beamMargin = (float) dpToPx(24);
        // The beam travels between 24 dp below the top and 24 dp above the bottom. With a 600 px
        // square, 24 dp = 60 px and progress 0.5, it sits 60 + 480 * 0.5 = 300 px below the top.
        float beamY = rect.top + beamMargin + (((rect.height() - (beamMargin * 2.0f)) * this.progress) * 1.0f);
        // The glow is drawn first and the thin beam on top. Both are inset 22 dp from the sides,
        // matching the span of the gradient.
        canvas.drawLine(rect.left + ((float) dpToPx(22)), beamY, rect.right - ((float) dpToPx(22)), beamY, this.glowPaint);
        canvas.drawLine(rect.left + ((float) dpToPx(22)), beamY, rect.right - ((float) dpToPx(22)), beamY, this.beamPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side is the smaller of 72% of the width and 46% of the height. For example,
        // 1080x2340 gives min(777.6, 1076.4) = 777.6, centered with left = 151.2.
        float side = Math.min((float) w * 0.72f, (float) h * 0.46f);
        float left = (((float) w) - side) / 2.0f;
        float top = (((float) h) - side) / 2.0f;
        this.scanRect.set(left, top, left + side, side + top);
        float inset = (float) dpToPx(22);
        // Color 0 is transparent and -1 is opaque white. The beam fades in over its first 22%,
        // stays white, and fades out over its last 22%. CLAMP keeps the ends transparent. Both
        // paints share this one shader.
        Shader shader = new LinearGradient(this.scanRect.left + inset, 0.0f, this.scanRect.right - inset, 0.0f, new int[]{0, -1, -1, 0}, new float[]{0.0f, 0.22f, 0.78f, 1.0f}, Shader.TileMode.CLAMP);
        this.glowPaint.setShader(shader);
        this.beamPaint.setShader(shader);
    }
}
