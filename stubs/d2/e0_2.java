// Stand-in for androidx.core.view.ViewCompat statics (renamed d2.e0_2; h = setOnApplyWindowInsetsListener).
package d2;

import android.view.View;

public final class e0_2 {
    private e0_2() {
    }

    public static void h(View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            androidx.core.view.WindowInsetsCompat result = listener.onApplyWindowInsets(v, new androidx.core.view.WindowInsetsCompat(insets));
            return result == null ? insets : result.toWindowInsets();
        });
    }
}
