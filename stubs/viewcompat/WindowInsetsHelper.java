// Stand-in for androidx.core.view.ViewCompat.requestApplyInsets (renamed viewcompat.WindowInsetsHelper).
package viewcompat;

import android.view.View;

public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
