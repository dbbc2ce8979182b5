// Stand-in for androidx.activity's edge-to-edge helper for API 29+ (renamed n3.n_2; i = no contrast scrims on the bars).
package n3;

import android.view.Window;

public final class n_2 {
    private n_2() {
    }

    public static void i(Window window) {
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
