/*
 * The last link of the rollback chain. It moves the switch to ROLLBACK_OLD_DOMAIN, clears the
 * pending request and reports an unverified decision that carries the old URL.
 */
package app.bridge2;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;

public final class RollbackCookieCallback implements ValueCallback {

    public final String reason;
    public final NativeAuthPendingSiteSwitch request;
    public final NativeAuthSessionController controller;
    public final Function1 callback;

    public RollbackCookieCallback(NativeAuthSessionController controller, NativeAuthPendingSiteSwitch request, String reason, Function1 callback) {
        this.controller = controller;
        this.request = request;
        this.reason = reason;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object rollbackCookieResult) {
        // The transition comes first so that the reported payload is the rollback snapshot. If the
        // state has no edge to rollback, for example SUCCESS, the transition throws,
        // pendingRequest stays set and the callback is not called.
        this.controller.transitionSiteSwitch(this.request, SiteSwitchState.ROLLBACK_OLD_DOMAIN, this.reason);
        this.controller.pendingRequest = null;

        // The rollbackURL is the old URL, which tells the caller where to return.
        this.callback.invoke(
                new NativeAuthSiteSwitchDecision(
                        this.request.oldUrl,
                        this.controller.siteSwitchState,
                        false
                )
        );
    }
}
