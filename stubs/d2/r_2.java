// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (renamed d2.r_2; c = onApplyWindowInsets).
package d2;

import android.view.View;

public interface r_2 {
    f1_2 c(View view, f1_2 insets);
}
