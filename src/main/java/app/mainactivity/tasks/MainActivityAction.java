/*
 * A Runnable bound to MainActivity. Kind 1 reloads the existing WebView; any other kind builds a
 * fresh WebView and loads a route into it. Neither kind does anything once the activity is
 * finishing or destroyed.
 */
package app.mainactivity.tasks;

import android.webkit.WebView;

import com.elneto.mobile.MainActivity;

import tasks.MainActivityTask;

/**
 * Kind 1 reloads the main WebView (bridge webview.reload); kind 3 builds a new WebView after the
 * renderer died and loads the current route into it.
 */
public final class MainActivityAction implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 1: {
                WebView webView = activity.webView;
                // A missing WebView makes the reload a no-op.
                if (webView != null) {
                    webView.reload();
                }
                return;
            }
            default: {
                MainActivityTask.buildWebView(activity);
                // When a current route is known, the new WebView loads it again. Otherwise
                // resolvingRoute is cleared before resolveRoute starts the route lookup from the
                // beginning.
                if (activity.currentRoute != null) {
                    activity.selectRoute(activity.currentRoute);
                } else {
                    activity.resolvingRoute = false;
                    activity.resolveRoute();
                }
            }
        }
    }
}
