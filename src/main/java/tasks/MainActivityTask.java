/*
 * Runs work that MainActivity posts, chosen by kind: 0 creates and configures the main WebView,
 * wires its chrome and navigation clients, the bridge and the download listener, and installs it
 * under the splash; any other kind cancels the running route job, empties the attempted-route set,
 * clears both route flags and calls resolveRoute so resolution starts again from its first source.
 * Both paths do nothing once the activity is finishing or destroyed. buildWebView also stores the
 * new view on the activity and in WebViewBridge's weak reference, so later bridge dispatches reach
 * this view.
 */
package tasks;

import android.annotation.SuppressLint;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import app.bridge.NativeBridgeHandler;
import app.bridge2.DispatchingCallback;
import app.bridge2.NativeOriginRegistry;
import app.bridge2.WebViewBridge;
import app.compat.DelegatingHolder;
import app.webview.DownloadStartListener;
import app.webview.PageNavigationClient;

import com.elneto.mobile.MainActivity;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Work posted by MainActivity: kind 0 builds the main WebView, kind 2 restarts startup from route
 * resolution.
 */
public final class MainActivityTask implements Runnable {
    /** Name of the page's bridge object (window.ElneToAndroidBridge.postMessage). */
    public static final String BRIDGE_OBJECT = "ElneToAndroidBridge";

    public final MainActivity activity;
    public final int kind;

    public MainActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // Posted work can run after the activity has begun to finish, and building a view or
        // resolving routes on it then would act on a dying activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 0:
                buildWebView(activity);
                return;
            default:
                // Retry: forget the attempted routes and resolve again.
                if (activity.routeJob != null) {
                    activity.routeJob.cancel(null);
                }
                // ResolveRouteCoroutine snapshots this set and skips every URL in it, so a retry
                // that kept it full could skip every route and fall through to the offline screen.
                activity.attemptedRoutes.clear();
                activity.resolvingRoute = false;
                activity.routeLoading = false;
                activity.resolveRoute();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static WebView buildWebView(MainActivity activity) {
        WebView webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // 1 is MIXED_CONTENT_NEVER_ALLOW.
        settings.setMixedContentMode(1);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // Color 0 is fully transparent, so the view paints no background of its own before the
        // page renders one.
        webView.setBackgroundColor(0);

        // One handler serves both message paths, the WebMessageListener below and the prompt
        // fallback in MainChromeClient, so page messages are handled alike either way.
        NativeBridgeHandler bridge = new NativeBridgeHandler(activity.sessionController(), activity, activity);
        webView.setWebViewClient(new PageNavigationClient(activity, 1));
        webView.setWebChromeClient(new MainChromeClient(activity, bridge));
        webView.setDownloadListener(new DownloadStartListener(activity, 1));
        // Page messages reach the bridge handler through the WebMessageListener; without the
        // feature the page falls back to the prompt bridge of MainChromeClient.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            WebViewCompat.addWebMessageListener(webView, BRIDGE_OBJECT, (Set<String>) NativeOriginRegistry.wildcardOrigins,
                    new DelegatingHolder(0, new DispatchingCallback(0, bridge)));
        }

        // The WebView goes under the splash, which stays on top until the page is active.
        activity.rootView.addView(webView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // A new view starts as not retained and with documentReady false, so readiness is tracked
        // per WebView and never carried over from an earlier one.
        activity.webView = webView;
        activity.webViewRetained = false;
        activity.documentReady = false;
        // The weak reference lets the bridge reach the current view without keeping a discarded
        // one alive.
        WebViewBridge.webViewRef = new WeakReference<>(webView);
        return webView;
    }
}
