// Stand-in for R8-merged library statics under t2.g_2: androidx.appcompat.content.res.AppCompatResources
// (p = getColorStateList, q = getDrawable).
package t2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class g_2 {
    private g_2() {}

    /** AppCompatResources.getColorStateList */
    public static ColorStateList p(Context context, int resId) { return context.getColorStateList(resId); }

    /** AppCompatResources.getDrawable */
    public static Drawable q(Context context, int resId) { return context.getDrawable(resId); }
}
