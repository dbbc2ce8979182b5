// Stand-in for androidx.core.view.ViewCompat.getRootWindowInsets (renamed viewcompat.WindowInsetsHolder; get).
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsHolder {
    private WindowInsetsHolder() {
    }

    public static androidx.core.view.WindowInsetsCompat get(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new androidx.core.view.WindowInsetsCompat(insets);
    }
}
