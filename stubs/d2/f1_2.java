// Stand-in for androidx.core.view.WindowInsetsCompat under its renamed name d2.f1_2.
package d2;

import android.view.WindowInsets;

public class f1_2 extends androidx.core.view.WindowInsetsCompat {
    public f1_2(WindowInsets insets) {
        super(insets);
    }
}
