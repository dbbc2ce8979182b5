// Stand-in for androidx.core.view.ViewCompat.requestApplyInsets (renamed d2.ViewInsetsRequester).
package d2;

import android.view.View;

public final class ViewInsetsRequester {
    private ViewInsetsRequester() {
    }

    public static void request(View view) {
        view.requestApplyInsets();
    }
}
