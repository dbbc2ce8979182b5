/*
 * Holds two MainActivity callbacks. b handles the diagnostics screen's result: only while
 * diagnosticsPending is set, it clears that flag and the saved Bundle, then posts a
 * RestoreStateTask with the Bundle for the root view's next animation frame. onApplyWindowInsets
 * converts the system-bar and display-cutout insets to CSS pixels, stores them in AndroidSystemUi
 * and dispatches app.systemInsetsDidChange to the page. It returns the insets unconsumed.
 */
package app.mainactivity.tasks;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import app.bridge2.AndroidSystemUi;
import app.bridge2.CssInsets;
import app.bridge2.WebViewBridge;

import com.elneto.mobile.MainActivity;

import androidx.core.view.WindowInsetsCompat;

import tasks.RestoreStateTask;

/**
 * The diagnostics screen's result callback (then the deferred state restore runs) and the root
 * view's insets listener (safe-area insets in CSS pixels for the page).
 */
public final class MainActivityCallbacks implements d.c_2, androidx.core.view.OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object result) {
        MainActivity activity = this.activity;
        // A result that arrives when no diagnostics are pending is ignored, so each pending flag
        // posts the restore at most once.
        if (!activity.diagnosticsPending) {
            return;
        }
        activity.diagnosticsPending = false;
        android.os.Bundle state = activity.pendingSavedState;
        activity.pendingSavedState = null;
        activity.rootView.postOnAnimation(new RestoreStateTask(activity, state, 0));
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        float density = view.getResources().getDisplayMetrics().density;
        // A non-positive density is replaced by 1 so the division stays finite; at density 3, a 96
        // px bar rounds to 32 CSS px.
        if (density <= 0f) {
            density = 1f;
        }
        CssInsets css = new CssInsets(Math.round(bars.top / density), Math.round(bars.right / density),
                Math.round(bars.bottom / density), Math.round(bars.left / density));
        synchronized (AndroidSystemUi.INSTANCE) {
            AndroidSystemUi.safeAreaInsets = css;
        }
        WebViewBridge.dispatchEvent("app.systemInsetsDidChange", AndroidSystemUi.INSTANCE.toJson());
        return insets;
    }
}
