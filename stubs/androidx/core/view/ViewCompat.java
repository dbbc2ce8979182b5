// Stand-in for androidx.core.view.ViewCompat (core) on the framework View; a = a private static view map (a WeakHashMap
// that R8-inlined callers read only for the class's start; its real name is not known).
package androidx.core.view;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewPropertyAnimator;
import content.ContentInfoWrapper;
import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap a = new WeakHashMap();

    private ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            WindowInsetsCompat result = listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets));
            return result == null ? insets : result.toWindowInsets();
        });
    }

    public static WindowInsetsCompat getRootWindowInsets(View view) {
        android.view.WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new WindowInsetsCompat(insets);
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    /** The framework's animator (AndroidX wraps it in a ViewPropertyAnimatorCompat). */
    public static ViewPropertyAnimator animate(View view) {
        return view.animate();
    }

    /** Returns the part of the payload the view did not take, or null. */
    public static ContentInfoWrapper performReceiveContent(View view, ContentInfoWrapper payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            ContentInfo rest = view.performReceiveContent(payload.toContentInfo());
            if (rest == null) {
                return null;
            }
            return rest == payload.toContentInfo() ? payload : ContentInfoWrapper.of(rest);
        }
        return payload;
    }
}
