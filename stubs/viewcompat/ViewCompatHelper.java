// Stand-in for androidx.core.view.ViewCompat statics (renamed viewcompat.ViewCompatHelper;
// setInsetsListener = setOnApplyWindowInsetsListener, animate).
package viewcompat;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    public static void setInsetsListener(View view, androidx.core.view.OnApplyWindowInsetsListener listener) {
        d2.e0_2.h(view, listener);
    }

    public static ViewPropertyAnimator animate(View view) {
        return view.animate();
    }
}
