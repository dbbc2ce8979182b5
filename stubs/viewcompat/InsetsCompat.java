// Stand-in for androidx.core.view.ViewCompat.requestApplyInsets (renamed viewcompat.InsetsCompat).
package viewcompat;

import android.view.View;

public final class InsetsCompat {
    private InsetsCompat() {
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
