// Stand-in for com.balysv.materialripple.MaterialRippleLayout (material-ripple): a clickable FrameLayout that shows the
// framework's ripple as its foreground when touched.
package com.balysv.materialripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialRippleLayout extends FrameLayout {
    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setForeground(new RippleDrawable(ColorStateList.valueOf(0x33FFFFFF), null, null));
    }
}
