/*
 * A View that draws only what View itself draws. setRadius requests a redraw through invalidate,
 * and setMaxRadius has no effect.
 */
package player.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class RippleView extends View {

    public Paint ringPaint;

    public RippleView(Context context) {
        super(context);
    }

    public void setRadius(float r) {
        invalidate();
    }

    public void setMaxRadius(float max) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
