// Stand-in for androidx.core.view.ViewCompat statics (renamed d2.f0_2; a = getRootWindowInsets).
package d2;

import android.view.View;
import android.view.WindowInsets;

public final class f0_2 {
    private f0_2() {
    }

    public static androidx.core.view.WindowInsetsCompat a(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new androidx.core.view.WindowInsetsCompat(insets);
    }
}
