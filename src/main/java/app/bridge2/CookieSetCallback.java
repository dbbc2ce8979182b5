/*
 * Adapts one setCookie completion to one of two handlers, chosen by the constructor that ran. The
 * Boolean result is passed straight through to a LineLoadCallback or to a CallbackHandler.
 */
package app.bridge2;

import android.net.Uri;
import android.webkit.ValueCallback;

import app.hooks.CallbackHandler;
import app.player.LineLoadCallback;
import kotlin.jvm.functions.Function1;

public final class CookieSetCallback implements ValueCallback {
    public final Object callback;
    /**
     * 0 selects the LineLoadCallback path and 1 the CallbackHandler path; the switch sends any
     * non-zero value to the CallbackHandler branch.
     */
    public final int kind;

    public CookieSetCallback(LineLoadCallback callback) {
        this.kind = 0;
        this.callback = callback;
    }

    /**
     * Only the handler is kept; the switch result is tied to the CallbackHandler that
     * restoreSessionCookie shares with its timeout.
     */
    public CookieSetCallback(boolean localSetResult, NativeAuthSessionRecord record, Uri uri, CallbackHandler callback) {
        this.kind = 1;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object setCookieCallback) {
        // The value is cast to Boolean, the success flag that setCookie reports; any other type
        // throws ClassCastException.
        switch (kind) {
            case 0:
                ((LineLoadCallback) this.callback).invoke(
                        (Boolean) setCookieCallback
                );
                break;

            default:
                ((CallbackHandler) this.callback).invoke(
                        (Boolean) setCookieCallback
                );
                break;
        }
    }
}
