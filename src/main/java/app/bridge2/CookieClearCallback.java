/*
 * Runs after the cookie on the switch's target URL has been cleared. It writes the pending
 * request's token back as a session cookie on the URL it was given, which clearSessionCookie sets
 * to the old URL. It builds that cookie with the flag set to true; restoreSessionCookie sets this
 * flag from an https scheme. It then passes control to RollbackCookieCallback to finish the
 * rollback.
 */
package app.bridge2;

import android.net.Uri;
import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;

public final class CookieClearCallback implements ValueCallback {

    public final String reason;
    public final NativeAuthPendingSiteSwitch request;
    public final Uri uri;
    public final NativeAuthSessionController controller;
    public final Function1 cookie;

    public CookieClearCallback(NativeAuthSessionController controller, Uri uri, NativeAuthPendingSiteSwitch request, String reason, Function1 callback) {
        this.controller = controller;
        this.uri = uri;
        this.request = request;
        this.reason = reason;
        this.cookie = callback;
    }

    @Override
    public final void onReceiveValue(Object clearSuccess) {
        this.controller.cookieManager.setCookie(
                this.uri.toString(),
                AndroidSystemUi.buildSessionCookie(
                        this.request.token,
                        true
                ),
                new RollbackCookieCallback(this.controller, this.request, this.reason, this.cookie)
        );
    }
}
