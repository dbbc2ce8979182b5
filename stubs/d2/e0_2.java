// Stand-in for androidx.core.view.ViewCompat statics (renamed d2.e0_2; h = setOnApplyWindowInsetsListener).
package d2;

import android.view.View;

public final class e0_2 {
    private e0_2() {
    }

    public static void h(View view, r_2 listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            f1_2 result = listener.c(v, new f1_2(insets));
            return result == null ? insets : result.toWindowInsets();
        });
    }
}
