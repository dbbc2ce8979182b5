// Stand-in for androidx.core.view.SoftwareKeyboardControllerCompat.Impl30/Impl20 (renamed content.SoftInputHolder):
// shows and hides the IME for a view.
package content;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputHolder {
    public final int kind;
    public View view;

    public SoftInputHolder(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    public void show() {
        if (view == null) {
            return;
        }
        WindowInsetsController controller = Build.VERSION.SDK_INT >= 30 ? view.getWindowInsetsController() : null;
        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
            return;
        }
        // The real Impl20 first requests focus on the view, or finds the focused one, and posts
        // only if that view has window focus; this fallback posts without either step.
        view.post(new FocusRequest(view, 0));
    }

    public void hide() {
        if (view == null) {
            return;
        }
        WindowInsetsController controller = Build.VERSION.SDK_INT >= 30 ? view.getWindowInsetsController() : null;
        if (controller != null) {
            controller.hide(WindowInsets.Type.ime());
            return;
        }
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
