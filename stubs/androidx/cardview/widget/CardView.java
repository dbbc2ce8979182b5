// Stand-in for androidx.cardview.widget.CardView: a FrameLayout on a rounded background (a0 = contentPadding,
// b0 = shadowBounds, static a = super.setPadding). Reads cardCornerRadius, cardBackgroundColor, cardElevation and
// contentPadding from the layout's attributes by name.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public final Rect a0 = new Rect();
    public final Rect b0 = new Rect();
    private final GradientDrawable background = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Always white by default; the library picks a light or dark default from the theme.
        background.setColor(Color.WHITE);
        background.setCornerRadius(2 * context.getResources().getDisplayMetrics().density);
        int padding = -1;
        // Only attributes on the layout tag are read, by name; styles, themes, defStyleAttr,
        // per-side contentPadding and cardUseCompatPadding are ignored, unlike the library.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("cardCornerRadius".equals(name)) {
                background.setCornerRadius(dimension(attrs, i));
            } else if ("cardBackgroundColor".equals(name)) {
                background.setColor(color(attrs, i));
            } else if ("cardElevation".equals(name)) {
                setElevation(dimension(attrs, i));
            } else if ("contentPadding".equals(name)) {
                padding = (int) dimension(attrs, i);
            }
        }
        setBackground(background);
        setClipToOutline(true);
        if (padding >= 0) a0.set(padding, padding, padding, padding);
        // Padding is just the content padding; the library adds shadow room when compat padding is
        // on.
        a(this, a0.left, a0.top, a0.right, a0.bottom);
    }

    /** super.setPadding: CardView's own setPadding is ignored, as in the library. */
    public static void a(CardView view, int left, int top, int right, int bottom) {
        view.applyPadding(left, top, right, bottom);
    }

    private void applyPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
    }

    private float dimension(AttributeSet attrs, int index) {
        Resources res = getResources();
        int id = attrs.getAttributeResourceValue(index, 0);
        if (id != 0) return res.getDimension(id);
        String value = attrs.getAttributeValue(index).trim();
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String[][] units = {{"dip", "1"}, {"dp", "1"}, {"sp", "2"}, {"px", "0"}};
        for (String[] u : units) {
            if (value.endsWith(u[0])) {
                unit = Integer.parseInt(u[1]);
                value = value.substring(0, value.length() - u[0].length());
                break;
            }
        }
        return TypedValue.applyDimension(unit, Float.parseFloat(value), res.getDisplayMetrics());
    }

    private int color(AttributeSet attrs, int index) {
        int id = attrs.getAttributeResourceValue(index, 0);
        return id != 0 ? getContext().getColor(id) : Color.parseColor(attrs.getAttributeValue(index));
    }
}
