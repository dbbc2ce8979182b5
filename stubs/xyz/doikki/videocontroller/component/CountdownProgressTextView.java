// Stand-in for the DKVideoPlayer-fork view xyz.doikki.videocontroller.component.CountdownProgressTextView (text with a countdown progress bar).
package xyz.doikki.videocontroller.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownProgressTextView extends TextView {
    /** Progress 0..1 drawn under the text. */
    public float f0;
    /** The running countdown animator. */
    public ValueAnimator h0;
    /** Whether the end of the countdown should call back (set before a cancel). */
    public Boolean k0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CountdownProgressTextView(Context context) {
        this(context, null);
    }

    public CountdownProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x33FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (f0 > 0f) {
            canvas.drawRect(0, 0, getWidth() * Math.min(1f, f0), getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
