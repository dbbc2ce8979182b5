/*
 * Turns an asynchronous result into a bridge response for the request URL. kind 0 handles a
 * session-restore JSON payload; any other kind handles a ScanResult, where a completed result
 * sends its payload and a failed result sends its error code. Responses go through WebViewBridge
 * together with the BridgeOriginSession the callback was built with.
 */
package app.bridge2;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.ui.animation.ScanCompleted;
import app.ui.animation.ScanFailed;
import app.ui.animation.ScanResult;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SessionResultCallback implements Function1 {

    public final String url;
    public final BridgeOriginSession callback;
    public final int kind;

    public SessionResultCallback(String url, BridgeOriginSession callback, int kind) {
        this.kind = kind;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object restoreOrVerifyResult) {
        switch (kind) {
            case 0:
                // The payload counts as success unless its "state" is "restore_failed". In that
                // case the response is sent as a failure with the code
                // "auth_session_restore_failed", and the payload is still attached.
                Intrinsics.checkNotNullParameter(
                        (JSONObject) restoreOrVerifyResult,
                        "payload"
                );

                WeakReference webView = WebViewBridge.webViewRef;
                WebViewBridge.sendResponse(
                        this.url,
                        !Intrinsics.areEqual(
                                ((JSONObject) restoreOrVerifyResult).optString("state"),
                                "restore_failed"
                        ),
                        (JSONObject) restoreOrVerifyResult,
                        Intrinsics.areEqual(
                                ((JSONObject) restoreOrVerifyResult).optString("state"),
                                "restore_failed"
                        ) ? "auth_session_restore_failed" : null,
                        this.callback
                );

                return Unit.INSTANCE;

            default:
                // The cast requires a ScanResult; any other type throws ClassCastException before
                // the null check.
                Intrinsics.checkNotNullParameter(
                        (ScanResult) restoreOrVerifyResult,
                        "result"
                );

                // ScanCompleted is sent as a success that carries its payload and no error code.
                if (restoreOrVerifyResult instanceof ScanCompleted) {
                    webView = WebViewBridge.webViewRef;
                    WebViewBridge.sendResponseWithDefaults(
                            this.url,
                            true,
                            ((ScanCompleted) restoreOrVerifyResult).payload,
                            null,
                            this.callback,
                            8
                    );
                } else {
                    // Only two ScanResult forms are handled; any other subtype throws
                    // NoWhenBranchMatchedException.
                    if (!(restoreOrVerifyResult instanceof ScanFailed)) {
                        throw new NoWhenBranchMatchedException();
                    }

                    webView = WebViewBridge.webViewRef;
                    // ScanFailed is sent as a failure with no payload and its own code.
                    WebViewBridge.sendResponseWithDefaults(
                            this.url,
                            false,
                            null,
                            ((ScanFailed) restoreOrVerifyResult).code,
                            this.callback,
                            4
                    );
                }

                return Unit.INSTANCE;
        }
    }
}
