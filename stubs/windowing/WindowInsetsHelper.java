// Stand-in for androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false) (its Api30/Api35 impls; renamed
// windowing.WindowInsetsHelper): the window draws behind the system bars.
package windowing;

import android.view.Window;

public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static void applyOnApi35(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    public static void applyOnApi30(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
