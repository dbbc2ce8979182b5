// Stand-in for androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener (renamed d2.ViewCompatHelper).
package d2;

import android.view.View;

public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    public static void setInsetsListener(View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
        e0_2.h(view, listener);
    }
}
