// Stand-in for androidx.core.view.WindowInsetsCompat.Impl (renamed d2.d1_2; g = getInsets, f = getInsetsIgnoringVisibility,
// p = isVisible) on the framework WindowInsets.
package d2;

import android.os.Build;
import android.view.WindowInsets;
import w1.b_2;

public class d1_2 {
    public final WindowInsets platform;

    public d1_2(WindowInsets platform) {
        this.platform = platform;
    }

    /** getInsets(typeMask) */
    public b_2 g(int typeMask) {
        if (platform == null) {
            return b_2.e;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            return b_2.of(platform.getInsets(typeMask));
        }
        return legacy(typeMask);
    }

    /** getInsetsIgnoringVisibility(typeMask) */
    public b_2 f(int typeMask) {
        if (platform == null) {
            return b_2.e;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            return b_2.of(platform.getInsetsIgnoringVisibility(typeMask & ~8));
        }
        return legacy(typeMask);
    }

    /** isVisible(typeMask) */
    public boolean p(int typeMask) {
        if (platform == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            return platform.isVisible(typeMask);
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private b_2 legacy(int typeMask) {
        int top = (typeMask & 1) != 0 ? platform.getSystemWindowInsetTop() : 0;
        boolean nav = (typeMask & 2) != 0;
        return b_2.a(nav ? platform.getSystemWindowInsetLeft() : 0, top, nav ? platform.getSystemWindowInsetRight() : 0,
                nav ? platform.getSystemWindowInsetBottom() : 0);
    }
}
