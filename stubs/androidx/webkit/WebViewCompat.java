// Stand-in for androidx.webkit.WebViewCompat.addWebMessageListener on the framework WebView: the listener is reachable from
// the page as the named JavaScript object (addJavascriptInterface); its postMessage(string) reaches the listener on the main
// thread with the page's origin, and replies through the reply proxy go back by evaluateJavascript to the object's onmessage.
package androidx.webkit;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.util.Set;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.json.JSONObject;

import static org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.createInvocationHandlerFor;

public final class WebViewCompat {
    private WebViewCompat() {
    }

    public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
                                             WebMessageListenerBoundaryInterface listener) {
        // The object is exposed to every frame and origin and appears only after the next page
        // load; the library injects it only where the rules match and throws
        // IllegalArgumentException for a malformed rule.
        webView.addJavascriptInterface(new JsObject(webView, jsObjectName, allowedOriginRules, listener), jsObjectName);
    }

    /** The object the page sees under jsObjectName. */
    public static final class JsObject {
        private final WebView webView;
        private final Set<String> rules;
        private final WebMessageListenerBoundaryInterface listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ReplyProxy replyProxy;

        JsObject(WebView webView, String name, Set<String> rules, WebMessageListenerBoundaryInterface listener) {
            this.webView = webView;
            this.rules = rules;
            this.listener = listener;
            this.replyProxy = new ReplyProxy(webView, name);
        }

        @JavascriptInterface
        public void postMessage(String message) {
            main.post(() -> deliver(message));
        }

        private void deliver(String message) {
            String url = webView.getUrl();
            Uri page = url == null ? Uri.EMPTY : Uri.parse(url);
            Uri origin = page.getScheme() == null ? Uri.parse("null") : Uri.parse(page.getScheme() + "://" + page.getEncodedAuthority());
            if (!allowed(origin)) return;
            // The origin is the top page's and the main-frame flag is always true; the library
            // reports the sending frame's own origin and flag.
            listener.onPostMessage(webView, createInvocationHandlerFor(new Message(message)), origin, true,
                    createInvocationHandlerFor(replyProxy));
        }

        private boolean allowed(Uri origin) {
            for (String rule : rules) {
                if ("*".equals(rule)) return true;
                Uri r = Uri.parse(rule);
                String host = r.getHost();
                String originHost = origin.getHost();
                if (host == null || originHost == null || !String.valueOf(r.getScheme()).equalsIgnoreCase(origin.getScheme())) continue;
                boolean hostMatch = host.startsWith("*.") ? originHost.endsWith(host.substring(1)) : host.equalsIgnoreCase(originHost);
                if (hostMatch && port(r) == port(origin)) return true;
            }
            return false;
        }

        private static int port(Uri uri) {
            int port = uri.getPort();
            if (port != -1) return port;
            return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : "http".equalsIgnoreCase(uri.getScheme()) ? 80 : -1;
        }
    }

    /** WebMessageBoundaryInterface's delegate: a string message without ports. */
    public static final class Message {
        private final String data;

        Message(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }

        public InvocationHandler getMessagePayload() {
            return createInvocationHandlerFor(new Payload(data));
        }

        public InvocationHandler[] getPorts() {
            return new InvocationHandler[0];
        }
    }

    /** WebMessagePayloadBoundaryInterface's delegate: always a string payload (type 0). */
    public static final class Payload {
        private final String data;

        Payload(String data) {
            this.data = data;
        }

        public int getType() {
            return 0;
        }

        public String getAsString() {
            return data;
        }

        public byte[] getAsArrayBuffer() {
            throw new IllegalStateException("Wrong data accessor type detected. ArrayBuffer expected, but got String");
        }
    }

    /** JsReplyProxyBoundaryInterface's delegate: one per listener object, keeping one peer. */
    public static final class ReplyProxy {
        private final WebView webView;
        private final String name;
        private Object peer;

        ReplyProxy(WebView webView, String name) {
            this.webView = webView;
            this.name = name;
        }

        public void postMessage(String message) {
            // Reaches only an onmessage function on the top window's object; the library also
            // dispatches to listeners added with addEventListener.
            String script = "(function(o){if(o&&typeof o.onmessage==='function')o.onmessage({data:" + JSONObject.quote(message)
                    + "});})(window[" + JSONObject.quote(name) + "]);";
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.evaluateJavascript(script, null);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(script, null));
            }
        }

        public synchronized Object getOrCreatePeer(Callable<Object> creator) throws Exception {
            if (peer == null) peer = creator.call();
            return peer;
        }
    }
}
