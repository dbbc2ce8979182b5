// Stand-in for androidx.core.view.WindowInsetsCompat.Impl (renamed d2.d1_2; f = getInsets, g = getInsetsIgnoringVisibility,
// p = isVisible) on the framework WindowInsets.
package d2;

import android.os.Build;
import android.view.WindowInsets;
import androidx.core.graphics.Insets;

public class d1_2 {
    public final WindowInsets platform;

    public d1_2(WindowInsets platform) {
        this.platform = platform;
    }

    /** getInsets(typeMask) */
    public Insets f(int typeMask) {
        if (platform == null) {
            return Insets.NONE;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            return Insets.toCompatInsets(platform.getInsets(typeMask));
        }
        return legacy(typeMask);
    }

    /** getInsetsIgnoringVisibility(typeMask) */
    public Insets g(int typeMask) {
        if (platform == null) {
            return Insets.NONE;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            // IME bits are cleared and ignored here, unlike WindowInsetsCompat, which throws
            // IllegalArgumentException when asked for IME insets ignoring visibility.
            return Insets.toCompatInsets(platform.getInsetsIgnoringVisibility(typeMask & ~8));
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
    private Insets legacy(int typeMask) {
        int top = (typeMask & 1) != 0 ? platform.getSystemWindowInsetTop() : 0;
        boolean nav = (typeMask & 2) != 0;
        return Insets.of(nav ? platform.getSystemWindowInsetLeft() : 0, top, nav ? platform.getSystemWindowInsetRight() : 0,
                nav ? platform.getSystemWindowInsetBottom() : 0);
    }
}
