/*
 * Sends JSON messages from native code into the WebView held by a static weak reference. Events
 * and request responses are wrapped in a protocol-version-2 envelope, turned into quoted string
 * literals and posted to the WebView through a DispatchRunnable. If no WebView is held, the
 * message is dropped silently.
 */
package app.bridge2;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;

import app.runner.DispatchRunnable;

public final class WebViewBridge {
    /**
     * Starts empty; until a WebView is stored here, every dispatch returns early.
     */
    public static WeakReference<WebView> webViewRef = new WeakReference<>(null);

    public static void dispatchToWebView(String functionName, JSONObject payload, BridgeOriginSession boundOrigin) {
        WebView webView = webViewRef.get();
        if (webView == null) {
            return;
        }
        // Both the serialized payload and the function name become quoted JSON string literals,
        // with quotes and control characters escaped.
        String quotedPayload = JSONObject.quote(payload.toString());
        String quotedName = JSONObject.quote(functionName);
        // post queues the runnable on the view's message queue, so delivery happens later on the
        // UI thread, not inside this call.
        webView.post(new DispatchRunnable(boundOrigin, webView, quotedName, quotedPayload, 3));
    }

    public static void dispatchEvent(String name, JSONObject payload) {
        try {
            Intrinsics.checkNotNullParameter(name, "name");
            JSONObject envelope = new JSONObject().put("protocolVersion", 2).put("name", name).put("payload", payload);
            Intrinsics.checkNotNullExpressionValue(envelope, "put(...)");
            // Events carry no bound origin, unlike responses, which pass theirs through.
            dispatchToWebView("h5shell:native-event", envelope, null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void sendResponse(String requestId, boolean success, JSONObject payload, String error, BridgeOriginSession boundOrigin) {
        try {
            Intrinsics.checkNotNullParameter(payload, "payload");
            // Null ids, and blank ids, get no response at all.
            if (requestId == null || StringsKt.isBlank(requestId)) {
                return;
            }
            JSONObject response = new JSONObject().put("protocolVersion", 2).put("requestId", requestId).put("success", success).put("payload", payload);
            // A null or blank error leaves the key out instead of sending an empty value.
            if (error != null && !StringsKt.isBlank(error)) {
                response.put("error", error);
            }
            Intrinsics.checkNotNull(response);
            dispatchToWebView("h5shell:native-response", response, boundOrigin);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Bit 4 of defaultsMask substitutes an empty payload, bit 8 drops the error.
    public static void sendResponseWithDefaults(String requestId, boolean success, JSONObject payload, String error, BridgeOriginSession boundOrigin, int defaultsMask) {
        // Example: mask 12 sets both bits, so the page gets an empty payload and no error; mask 0
        // passes both through unchanged.
        sendResponse(requestId, success, (defaultsMask & 4) != 0 ? new JSONObject() : payload, (defaultsMask & 8) != 0 ? null : error, boundOrigin);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
