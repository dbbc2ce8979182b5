// Stand-in for androidx.activity.OnBackPressedCallback (the calls the dispatcher makes on a back callback; in this build
// the callback class itself is app.webview.ListenerHolder, which implements this).
package androidx.activity;

public interface OnBackPressedCallback {
    boolean isEnabled();

    void handleOnBackPressed();
}
