package app.runner;

import android.net.Uri;
import android.webkit.WebView;

import app.bridge2.AndroidSystemUi;
import app.bridge2.BridgeOriginSession;
import app.bridge2.NativeAuthPendingSiteSwitch;
import app.bridge2.NativeAuthSessionController;
import app.bridge2.NativeOriginRegistry;
import app.bridge2.SessionVerificationTask;
import app.hooks.CallbackHandler;
import app.player.PendingNativeDataRequest;

import org.json.JSONObject;

/**
 * Kind 3 sends an event or response to the page (evaluateJavascript of a CustomEvent named first
 * with the JSON payload as detail), dropped when its bridge origin session is no longer the page's;
 * kind 1 hands a player data response to its pending request; kind 2 checks, off the main thread,
 * that the target host of a site switch carries the switched session cookie, then posts the
 * SessionVerificationTask.
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                PendingNativeDataRequest request = (PendingNativeDataRequest) second;
                // The reply goes to the request's callback as a Result (a JSONObject or a failure),
                // as NativePlayerHost.sendDataRequest hands its own failures.
                request.callback.invoke(new e9.g_2(fourth));
                return;
            }
            case 2: {
                NativeAuthSessionController controller = (NativeAuthSessionController) first;
                Uri target = (Uri) second;
                NativeAuthPendingSiteSwitch pending = (NativeAuthPendingSiteSwitch) third;
                String token = AndroidSystemUi.firstToken(controller.cookieManager.getCookie(target.toString()));
                boolean verified = token != null && token.equals(pending.token) && !AndroidSystemUi.isExpired(token);
                controller.handler.post(new SessionVerificationTask(controller, pending, verified, target, (CallbackHandler) fourth));
                return;
            }
            default: {
                BridgeOriginSession session = (BridgeOriginSession) first;
                WebView webView = (WebView) second;
                if (session != null) {
                    synchronized (NativeOriginRegistry.pictureCache) {
                        if (!session.equals(NativeOriginRegistry.pictureCache.value)) {
                            return;
                        }
                    }
                }
                String script = "(function(){try{window.dispatchEvent(new CustomEvent(" + third
                        + ",{detail:JSON.parse(" + fourth + ")}));}catch(e){}})();";
                webView.evaluateJavascript(script, null);
            }
        }
    }
}
