// Stand-in for androidx.core.view.SoftwareKeyboardControllerCompat.Impl20's show-IME runnable (renamed
// content.FocusRequest; kind 0 = showSoftInput).
package content;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * kind is ignored: run always calls showSoftInput with flags 0.
 */
public final class FocusRequest implements Runnable {
    public final View view;
    public final int kind;

    public FocusRequest(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }
}
