/*
 * Keeps a native copy of the "ai_movie_session" cookie for WebView pages. It reads the token from
 * the CookieManager into sessionStore, writes it back as a cookie on registered https origins, and
 * describes the outcome in a schema-2 status JSON. It also holds the one pending site switch.
 * Every state change of that switch goes through transitionSiteSwitch, which checks
 * SiteSwitchTransitions, stores a fresh snapshot in siteSwitchState and dispatches it to the page.
 * Cookie writes are asynchronous, and their results return through CookieSetCallback,
 * CookieClearCallback and RollbackCookieCallback, along with a one-second timeout posted on the
 * main-thread handler.
 */
package app.bridge2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;
import org.json.JSONException;
import org.json.JSONObject;

import app.cache.stream.CaseFunction;
import app.diagnostics.NamedThreadFactory;
import app.display.TaskRunnable;
import app.hooks.CallbackHandler;
import app.wrapper.ObjectWrapper;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAuthSessionController {
    /**
     * The site switch in flight, or null. RollbackCookieCallback and SessionVerificationTask set
     * it to null when the switch ends, and both read it from callbacks, which is why it is
     * volatile.
     */
    public volatile NativeAuthPendingSiteSwitch pendingRequest;
    /**
     * A single worker thread, so tasks submitted to it run one at a time in submission order.
     */
    public final ExecutorService executor;
    public final CookieManager cookieManager;
    /**
     * Bound to the main looper; restoreSessionCookie posts its one-second timeout here.
     */
    public final Handler handler;
    public final ObjectWrapper sessionStore;
    /**
     * Replaced as a whole on every transition rather than edited in place; getSiteSwitchStatus and
     * the state-change event receive a copy rebuilt from its text.
     */
    public volatile JSONObject siteSwitchState;

    public NativeAuthSessionController(Context context) {
        this.cookieManager = CookieManager.getInstance();
        this.sessionStore = new ObjectWrapper(context);
        this.handler = new Handler(Looper.getMainLooper());
        this.executor = Executors.newSingleThreadExecutor(
                new NamedThreadFactory(
                        3
                )
        );
        // Starts IDLE with no transaction or hosts.
        this.siteSwitchState = buildState(
                SiteSwitchState.IDLE,
                null,
                null,
                null,
                null
        );
    }

    /**
     * putOpt skips null arguments, so the initial IDLE snapshot holds only "state" and
     * "tokenExposed", and the latter is always false.
     */
    public static JSONObject buildState(SiteSwitchState state, String transactionId, String oldHost, String targetHost, String reason) {
        try {
            return new JSONObject().put("state", state.label).putOpt("transactionId", transactionId).putOpt("oldHost", oldHost).putOpt("targetHost", targetHost).putOpt("reason", reason).put("tokenExposed", false);
        } catch (JSONException exception) {
            // Propagates the checked JSONException without wrapping it.
            throw sneakyThrow(exception);
        }
    }

    /**
     * Builds the schema-2 status. credentialAvailable is true when a session is stored or
     * cookiePresent is exactly TRUE, and a null cookiePresent is written as JSON null. For
     * example, stored=false with cookiePresent=true gives credentialAvailable true and
     * account.verification "required". Identity fields are left null with source
     * "server_required".
     */
    public static JSONObject buildSessionStatus(String reason, boolean sessionAvailable, Boolean cookiePresent) {
        try {
            boolean credentialAvailable = sessionAvailable || Intrinsics.areEqual(cookiePresent, Boolean.TRUE);

            return new JSONObject().put("schemaVersion", 2).put("state", reason).put("stored", sessionAvailable).put("cookiePresent", cookiePresent == null ? JSONObject.NULL : cookiePresent).put("cookieName", "ai_movie_session").put("transport", "native_cookie_store").put("tokenExposed", false).put("serverAuthoritative", true).put("session", new JSONObject().put("state", reason).put("stored", sessionAvailable).put("cookiePresent", cookiePresent == null ? JSONObject.NULL : cookiePresent).put("credentialAvailable", credentialAvailable).put("transport", "native_cookie_store")).put("account", new JSONObject().put("verification", credentialAvailable ? "required" : "missing").put("authenticated", JSONObject.NULL).put("isGuest", JSONObject.NULL).put("userId", JSONObject.NULL).put("displayName", JSONObject.NULL).put("status", JSONObject.NULL).put("onboardingStatus", JSONObject.NULL).put("verifiedAt", JSONObject.NULL).put("source", "server_required"));
        } catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }

    public static Uri parseSecureUri(String rawUrl) {
        Object uriResult;

        try {
            // A throw from Uri.parse becomes a Result.Failure, which the next line maps to null.
            uriResult = Uri.parse(rawUrl);
        } catch (Throwable throwable) {
            uriResult = ResultKt.createFailure(throwable);
        }

        Uri candidate = (uriResult instanceof Result.Failure) ? null : (Uri) uriResult;

        if (candidate == null) {
            return null;
        }

        if (!NativeOriginRegistry.isRegistered(candidate)) {
            return null;
        }

        String scheme = candidate.getScheme();
        if (scheme != null) {
            scheme = scheme.toLowerCase(Locale.ROOT);
        }

        if (Intrinsics.areEqual(scheme, "https")) {
            return candidate;
        }

        return null;
    }

    /**
     * Reports "rejected", "missing", "expired", "captured" or "storage_failed". Only the last two
     * write to the store, saving the cookie's first token with the host lowercased, or an empty
     * host when none is present.
     */
    public final JSONObject captureSessionFromUrl(String rawURL) {
        Uri secureUri = parseSecureUri(rawURL);

        if (secureUri == null) {
            return buildSessionStatus(
                    "rejected",
                    hasValidSession(),
                    null
            );
        }

        String token = AndroidSystemUi.firstToken(
                this.cookieManager.getCookie(
                        secureUri.toString()
                )
        );

        if (token == null) {
            return buildSessionStatus(
                    "missing",
                    hasValidSession(),
                    null
            );
        }

        // An expired cookie token also deletes whatever session is stored, so "stored" is reported
        // as false.
        if (AndroidSystemUi.isExpired(token)) {
            this.sessionStore.clearEncryptedSession();

            return buildSessionStatus(
                    "expired",
                    false,
                    null
            );
        }

        String host = secureUri.getHost();
        boolean saved = this.sessionStore.saveSession(
                new NativeAuthSessionRecord(
                        System.currentTimeMillis(),
                        token,
                        (host == null ? "" : host).toLowerCase(Locale.ROOT)
                )
        );

        return buildSessionStatus(
                saved ? "captured" : "storage_failed",
                saved,
                null
        );
    }

    /**
     * Not a pure query: an expired stored record is deleted as a side effect.
     */
    public final boolean hasValidSession() {
        NativeAuthSessionRecord record = this.sessionStore.loadSession();

        if (record == null) {
            return false;
        }

        if (AndroidSystemUi.isExpired(record.token)) {
            this.sessionStore.clearEncryptedSession();

            return false;
        }

        return true;
    }

    /**
     * Delivers the result through the callback. On the restore path, the result arrives through a
     * CallbackHandler that receives both the setCookie result and a one-second timeout. In every
     * other case the callback is invoked synchronously before the method returns.
     */
    public final void restoreSessionCookie(String rawURL, Function1 callback) {
        Intrinsics.checkNotNullParameter(rawURL, "rawURL");
        Uri secureUri = parseSecureUri(rawURL);
        if (secureUri == null) {
            callback.invoke(buildSessionStatus("rejected", hasValidSession(), null));
            return;
        }

        String currentCookie = AndroidSystemUi.firstToken(this.cookieManager.getCookie(secureUri.toString()));
        NativeAuthSessionRecord stored = this.sessionStore.loadSession();

        // True when a valid stored session was captured on a different host than the requested one.
        boolean requestedBridgeMatchesStorage = false;
        if (stored != null && !AndroidSystemUi.isExpired(stored.token)) {
            String requestHost = secureUri.getHost();
            if (requestHost == null) {
                requestHost = "";
            }
            // Both hosts are trimmed, passed through ba.e_2.h0 with '.', and lowercased before
            // comparison. An empty stored host leaves the flag false.
            String storedHost = ba.e_2.h0(StringsKt.trim(stored.sourceHost).toString(), '.').toLowerCase(Locale.ROOT);
            if (storedHost.length() > 0) {
                String normalizedRequestHost = ba.e_2.h0(StringsKt.trim(requestHost).toString(), '.').toLowerCase(Locale.ROOT);
                requestedBridgeMatchesStorage = !storedHost.equals(normalizedRequestHost);
            }
        }

        // A live cookie already on the requested host counts as present and is re-saved with the
        // current time and host. When the stored host differs, for example stored on host A and
        // requested on host B, this branch is skipped and the stored token overwrites B's cookie.
        if (!requestedBridgeMatchesStorage
                && currentCookie != null
                && !StringsKt.isBlank(currentCookie)
                && !AndroidSystemUi.isExpired(currentCookie)) {
            String refreshedHost = secureUri.getHost();
            if (refreshedHost != null) {
                refreshedHost = refreshedHost.toLowerCase(Locale.ROOT);
            } else {
                refreshedHost = "";
            }

            this.sessionStore.saveSession(new NativeAuthSessionRecord(
                    System.currentTimeMillis(),
                    currentCookie,
                    refreshedHost
            ));
            callback.invoke(buildSessionStatus("already_present", true, null));
            return;
        }

        if (stored != null && !AndroidSystemUi.isExpired(stored.token)) {
            // parseSecureUri has already required https, so this flag is always true here.
            String restoredCookie = AndroidSystemUi.buildSessionCookie(
                    stored.token,
                    StringsKt.equals(secureUri.getScheme(), "https", true)
            );

            // A fresh flag for each call, shared with the CallbackHandler that wraps the caller's
            // callback.
            AtomicBoolean callbackSent = new AtomicBoolean(false);
            CallbackHandler timeoutGuard = new CallbackHandler(
                    callbackSent,
                    callback,
                    this
            );

            this.cookieManager.setCookie(
                    secureUri.toString(),
                    restoredCookie,
                    new CookieSetCallback(
                            requestedBridgeMatchesStorage,
                            stored,
                            secureUri,
                            timeoutGuard
                    )
            );
            // The same guard is also scheduled on the main thread after 1000 ms through
            // TaskRunnable.
            TaskRunnable taskRunnable = new TaskRunnable(
                    26,
                    timeoutGuard
            );
            this.handler.postDelayed(taskRunnable, 1_000L);
            return;
        }

        // An expired record is removed before reporting. The state is "missing" when nothing was
        // stored and "expired" otherwise.
        if (stored != null) {
            this.sessionStore.clearEncryptedSession();
        }

        callback.invoke(
                buildSessionStatus(
                        stored == null ? "missing" : "expired",
                        false,
                        null
                )
        );
    }

    /**
     * Returns false only when no switch is pending. Otherwise it returns true, even when another
     * caller has already claimed the switch, in which case it does nothing more. The winner
     * expires the cookie on the target URL, and the chain continues through CookieClearCallback to
     * RollbackCookieCallback.
     */
    public final boolean clearSessionCookie(String reason, Function1 callback) {
        Intrinsics.checkNotNullParameter(reason, "reason");

        NativeAuthPendingSiteSwitch request = this.pendingRequest;
        if (request == null) {
            return false;
        }

        // The same single-flight flag gates SessionVerificationTask's success path, so a switch
        // ends either in success or in rollback, never both.
        if (!((AtomicBoolean) request.singleFlight.argument).compareAndSet(false, true)) {
            return true;
        }

        Uri targetUri = Uri.parse(request.targetUrl);
        Uri oldUri = Uri.parse(request.oldUrl);

        this.cookieManager.setCookie(
                targetUri.toString(),
                "ai_movie_session=; Path=/; HttpOnly; SameSite=Lax; Max-Age=0; Secure",
                new CookieClearCallback(this, oldUri, request, reason, callback)
        );

        return true;
    }

    /**
     * The state is "cookie_present" when any cookie segment passes the filter, and "ready"
     * otherwise, including when the URL is rejected. A copy of the current switch snapshot is
     * attached under "siteSwitch".
     */
    public final JSONObject getSiteSwitchStatus(String rawURL) throws JSONException {
        Intrinsics.checkNotNullParameter(
                rawURL,
                "rawURL"
        );

        Uri secureUri = parseSecureUri(rawURL);

        boolean cookiePresent = false;
        if (secureUri != null) {
            String cookie = this.cookieManager.getCookie(secureUri.toString());
            Object sessionCookie = null;
            if (cookie != null) {
                // Looks for the first cookie segment accepted by the mapping and filter steps.
                List segments = ba.e_2.b0(cookie, new char[]{';'});
                kotlin.sequences.Sequence segmentSequence = kotlin.collections.CollectionsKt.asSequence(segments);
                TrimStringFunction segmentMapper = TrimStringFunction.TRIM_STRING;
                // The sequence is lazy, so segments are trimmed and tested only up to the first
                // match.
                kotlin.sequences.Sequence matches = kotlin.sequences.SequencesKt.mapNotNull(kotlin.sequences.SequencesKt.map(segmentSequence, segmentMapper), new CaseFunction(1));
                Iterator iterator = matches.iterator();
                if (iterator.hasNext()) {
                    sessionCookie = iterator.next();
                }
            }
            if (sessionCookie != null) {
                cookiePresent = true;
            }
        }

        // A primitive boolean is passed here, so "cookiePresent" is always true or false and never
        // null.
        return buildSessionStatus(
                cookiePresent ? "cookie_present" : "ready",
                hasValidSession(),
                cookiePresent
        ).put(
                "siteSwitch",
                new JSONObject(
                        this.siteSwitchState.toString()
                )
        );
    }

    /**
     * Throws IllegalStateException, for example
     * "invalid_auth_site_switch_transition:success->rollback_old_domain", when the target is not
     * allowed from the current state, and leaves everything unchanged in that case. On success it
     * advances the machine, rebuilds the snapshot with the lowercased hosts and dispatches a copy
     * of it to the page.
     */
    public final void transitionSiteSwitch(NativeAuthPendingSiteSwitch request, SiteSwitchState target, String reason) {
        try {
            SiteSwitchTransitions machine = request.machine;

            Map transitions = (Map) SiteSwitchTransitions.TRANSITIONS;
            SiteSwitchState current = machine.state;
            Object allowed = transitions.get(current);
            // Every SiteSwitchState constant is a key in the table; only a null current state
            // reaches this throw, with the message "Key null is missing in the map."
            if (allowed == null && !transitions.containsKey(current)) {
                throw new NoSuchElementException("Key " + current + " is missing in the map.");
            }

            if (!((Set) allowed).contains(target)) {
                throw new IllegalStateException(
                        "invalid_auth_site_switch_transition:" + machine.state.label + "->" + target.label
                );
            }

            // The state is advanced before the snapshot is built, so the snapshot and the event
            // carry the new state. A JSON failure after this line leaves the machine advanced.
            machine.state = target;

            String oldHostRaw = Uri.parse(request.oldUrl).getHost();
            String oldHost = (oldHostRaw == null ? "" : oldHostRaw).toLowerCase(Locale.ROOT);

            String targetHostRaw = Uri.parse(request.targetUrl).getHost();
            String targetHost = (targetHostRaw == null ? "" : targetHostRaw).toLowerCase(Locale.ROOT);

            this.siteSwitchState = buildState(target, request.transactionId, oldHost, targetHost, reason);

            WebViewBridge.dispatchEvent("auth.siteSwitchStateDidChange", new JSONObject(this.siteSwitchState.toString()));
        } catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
