package app.bridge2;

import android.webkit.WebView;

import com.elneto.mobile.MainActivity;

/**
 * Posted on the main WebView when a page finishes loading (kind 12): evaluates the AndroidSystemUi
 * inject script in the activity's WebView, if it still has one.
 */
public final class SystemUiInjector implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public SystemUiInjector(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        WebView webView = ((MainActivity) first).webView;
        if (webView != null) {
            webView.evaluateJavascript((String) second, null);
        }
    }
}
