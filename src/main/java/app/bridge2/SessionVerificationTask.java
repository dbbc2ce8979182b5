/*
 * Decides how a pending site switch ends once verification is known. It acts only if its
 * transaction is still the pending one and the single-flight flag has not been taken. A verified
 * result saves the token for this Uri's host, moves the switch to SUCCESS, clears the pending
 * request and reports a verified decision. An unverified result passes the same handler to
 * clearSessionCookie, which performs the rollback.
 */
package app.bridge2;

import android.net.Uri;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.hooks.CallbackHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SessionVerificationTask implements Runnable {
    public final boolean verified;
    public final NativeAuthSessionController controller;
    public final NativeAuthPendingSiteSwitch request;
    public final Uri uri;
    public final CallbackHandler callback;

    public SessionVerificationTask(NativeAuthSessionController controller, NativeAuthPendingSiteSwitch request, boolean verified, Uri uri, CallbackHandler callback) {
        this.controller = controller;
        this.request = request;
        this.verified = verified;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final void run() {
        NativeAuthPendingSiteSwitch pending = this.controller.pendingRequest;
        String transactionId = pending != null ? pending.transactionId : null;

        // A task for a superseded or already finished transaction, or one that arrives after a
        // rollback has claimed the flag, returns without any effect.
        if (!Intrinsics.areEqual(transactionId, this.request.transactionId) || ((AtomicBoolean) this.request.singleFlight.argument).get()) {
            return;
        }

        if (this.verified) {
            // The flag is claimed again atomically because another path may take it between the
            // check above and this line; the loser does nothing.
            if (((AtomicBoolean) this.request.singleFlight.argument).compareAndSet(false, true)) {
                String host = this.uri.getHost();
                // The token is saved before the transition, so it stays stored even if the
                // transition to SUCCESS throws.
                this.controller.sessionStore.saveSession(
                        new NativeAuthSessionRecord(
                                System.currentTimeMillis(),
                                this.request.token,
                                (host == null ? "" : host).toLowerCase(Locale.ROOT)
                        )
                );

                // This requires the machine to be in VERIFY_SESSION, the only state with an edge
                // to SUCCESS.
                this.controller.transitionSiteSwitch(
                        this.request,
                        SiteSwitchState.SUCCESS,
                        null
                );

                this.controller.pendingRequest = null;

                ((Function1) this.callback).invoke(
                        new NativeAuthSiteSwitchDecision(
                                null,
                                this.controller.siteSwitchState,
                                true
                        )
                );
            }
            return;
        }

        // clearSessionCookie makes its own atomic claim, so if a rollback has already started,
        // this call returns without starting a second one.
        this.controller.clearSessionCookie("session_verification_failed", this.callback);
    }
}
