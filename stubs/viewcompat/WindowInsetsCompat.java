// Stand-in for androidx.core.view.WindowInsetsCompat under the name viewcompat.WindowInsetsCompat (insets = its Impl).
package viewcompat;

import android.view.WindowInsets;
import d2.d1_2;

public class WindowInsetsCompat extends androidx.core.view.WindowInsetsCompat {
    public final d1_2 insets;

    public WindowInsetsCompat(WindowInsets platform) {
        super(platform);
        this.insets = a;
    }
}
