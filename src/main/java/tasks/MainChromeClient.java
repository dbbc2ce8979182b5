/*
 * Handles the main WebView's chrome callbacks for the activity. Fullscreen video adds the page's
 * custom view over the root view, hides the system bars on API 30 and later and tells the page
 * through a "webview.fullscreenDidChange" event; hiding goes to dismissCustomView(true).
 * Permission requests are posted to the permission helper, whose secondary slot holds the pending
 * request, and the file chooser keeps at most one pending callback in the file chooser helper's
 * secondary slot. Prompts carrying the bridge marker become bridge messages for registered
 * origins; other prompts get the default handling.
 */
package tasks;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.bridge.NativeBridgeHandler;
import app.bridge2.LegacyBridgePromptRequest;
import app.bridge2.NativeOriginRegistry;
import app.bridge2.OriginParser;
import app.bridge2.ParsedWebOrigin;
import app.bridge2.WebViewBridge;
import app.media.DispatchTask;

import com.elneto.mobile.MainActivity;

import org.json.JSONObject;

/**
 * The main WebView's chrome client: HTML5 fullscreen (custom view), web permission requests, the
 * file chooser and the legacy prompt bridge.
 */
public final class MainChromeClient extends WebChromeClient {
    /** The prompt message that marks a bridge message (its default value is the payload). */
    public static final String PROMPT_BRIDGE = "elneto-native-bridge-v1";

    public final MainActivity activity;
    public final NativeBridgeHandler bridge;

    public MainChromeClient(MainActivity activity, NativeBridgeHandler bridge) {
        this.activity = activity;
        this.bridge = bridge;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        // A null view cannot be shown, so the callback is told at once that it is hidden and the
        // page can leave its fullscreen state.
        if (view == null) {
            if (callback != null) {
                callback.onCustomViewHidden();
            }
            return;
        }
        // Called with false, unlike the true of onHideCustomView, before the new view and callback
        // replace the stored ones.
        activity.dismissCustomView(false);
        activity.view = view;
        activity.customViewCallback = callback;
        view.setAlpha(1.0f);
        // -16777216 is opaque black (0xFF000000), so the page beneath does not show through the
        // custom view.
        view.setBackgroundColor(-16777216);
        activity.rootView.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Window window = activity.getWindow();
        // getInsetsController exists only from API 30, so on earlier versions the system bars are
        // left as they are.
        if (Build.VERSION.SDK_INT >= 30 && window.getInsetsController() != null) {
            window.getInsetsController().hide(android.view.WindowInsets.Type.systemBars());
        }
        activity.updateWebViewLayout();
        try {
            WebViewBridge.dispatchEvent("webview.fullscreenDidChange", new JSONObject().put("active", true));
        } catch (org.json.JSONException ignored) {
        }
    }

    @Override
    public final void onHideCustomView() {
        activity.dismissCustomView(true);
    }

    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        activity.rootView.post(new DispatchTask(request, activity.permissionHelper, 7));
    }

    @Override
    public final void onPermissionRequestCanceled(PermissionRequest request) {
        // Only the request still pending is cleared; a cancel for an older request leaves a newer
        // pending one in place.
        if (activity.permissionHelper.secondary == request) {
            activity.permissionHelper.secondary = null;
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A chooser still waiting is answered with null before its callback is replaced, so every
        // callback the WebView handed over gets exactly one answer.
        ValueCallback previous = (ValueCallback) activity.fileChooserHelper.secondary;
        if (previous != null) {
            previous.onReceiveValue(null);
        }
        activity.fileChooserHelper.secondary = callback;
        try {
            ((d.h_2) activity.fileChooserHelper.tertiary).M(params.createIntent());
        } catch (Throwable error) {
            // If launching fails, the slot is emptied and the page gets null, so returning true
            // never leaves the callback unanswered.
            activity.fileChooserHelper.secondary = null;
            callback.onReceiveValue(null);
        }
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (!PROMPT_BRIDGE.equals(message)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        // Only pages of a registered origin reach the bridge through the prompt.
        Uri pageUri = url == null ? null : Uri.parse(url);
        ParsedWebOrigin origin = url == null ? null : OriginParser.parseOrigin(url);
        // The page's shim takes the message as posted only when the prompt returns "accepted".
        if (origin != null && NativeOriginRegistry.isRegistered(pageUri) && defaultValue != null) {
            view.post(new DispatchTask(bridge, new LegacyBridgePromptRequest(defaultValue, origin.origin), 8));
            result.confirm("accepted");
            return true;
        }
        // An unregistered origin, a null url or a missing payload gets an empty reply, which the
        // shim does not take as accepted; returning true keeps the prompt dialog from showing.
        result.confirm("");
        return true;
    }
}
