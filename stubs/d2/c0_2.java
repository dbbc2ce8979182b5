// Stand-in for androidx.core.view.ViewCompat statics (renamed d2.c0_2; c = requestApplyInsets).
package d2;

import android.view.View;

public final class c0_2 {
    private c0_2() {
    }

    public static void c(View view) {
        view.requestApplyInsets();
    }
}
