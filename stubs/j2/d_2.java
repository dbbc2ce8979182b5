// Stand-in for emoji2 DefaultGlyphChecker (renamed j2.d_2): a = its Paint, b = the per-thread StringBuilder.
package j2;

import android.graphics.Paint;
import android.text.TextPaint;

public final class d_2 implements h_2 {
    public static final ThreadLocal b = new ThreadLocal();
    public final Paint a;

    public d_2() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(10f);
        a = paint;
    }
}
