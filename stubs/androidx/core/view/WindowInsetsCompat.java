// Stand-in for androidx.core.view.WindowInsetsCompat (core) on the framework WindowInsets; a = its Impl (d2.d1_2).
package androidx.core.view;

import android.view.WindowInsets;
import androidx.core.graphics.Insets;
import d2.d1_2;

public class WindowInsetsCompat {
    public final d1_2 a;

    public WindowInsetsCompat(WindowInsets insets) {
        this.a = new d1_2(insets);
    }

    public Insets getInsets(int typeMask) {
        return a.f(typeMask);
    }

    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return a.g(typeMask);
    }

    public WindowInsets toWindowInsets() {
        return a.platform;
    }
}
