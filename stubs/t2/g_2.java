// Stand-in for R8-merged library statics under t2.g_2: kotlin.ResultKt (k = createFailure, H = throwOnFailure) and
// androidx.appcompat.content.res.AppCompatResources (p = getColorStateList, q = getDrawable).
package t2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class g_2 {
    private g_2() {}

    /** ResultKt.createFailure: the stored value of a failed Result. */
    public static e9.f_2 k(Throwable exception) { return new e9.f_2(exception); }

    /** ResultKt.throwOnFailure: rethrows the cause when the result value is a failure. */
    public static void H(Object value) {
        if (value instanceof e9.f_2) throw sneaky(((e9.f_2) value).exception);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T { throw (T) t; }

    /** AppCompatResources.getColorStateList */
    public static ColorStateList p(Context context, int resId) { return context.getColorStateList(resId); }

    /** AppCompatResources.getDrawable */
    public static Drawable q(Context context, int resId) { return context.getDrawable(resId); }
}
