/*
 * Checks the auth module's handling of the ai_movie_session cookie through the real CookieManager.
 * Capture stores a live cookie's token, and restore puts it back once the cookie is gone. Clear
 * removes both the stored copy and the cookie. An expired token is refused and drops what was
 * stored, and a plain http page is rejected. Tokens are built as JWT-shaped strings whose only
 * varying part is the exp claim, and every reply is checked to hold no token and to report
 * tokenExposed false.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.webkit.CookieManager;
import java.nio.charset.StandardCharsets;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The auth.* jobs on the ai_movie_session cookie of the page's origin, run from the start by page messages. */
@RunWith(RobolectricTestRunner.class)
public class AuthSessionTest {
    /** The app started with the route on https (the session cookie is kept for https origins only). */
    private static String startSecure(AppHarness app) throws Exception {
        // The route is set before start so the app loads https on the harness server's port; the
        // assert confirms that URL actually loaded.
        app.route = "https://localhost:" + app.server.getAddress().getPort() + "/";
        app.start();
        assertEquals(app.route, app.loadedUrl());
        return app.route;
    }

    private static String jwt(long exp) {
        // exp is in seconds since the epoch, so now/1000 + 3600 is one hour ahead and now/1000 -
        // 60 is one minute past.
        String body = Base64.encodeToString(("{\"sub\":\"u1\",\"exp\":" + exp + "}").getBytes(StandardCharsets.UTF_8), 11);
        // The header and signature segments are fixed strings, so tokens differ only in their
        // body.
        return "eyJhbGciOiJIUzI1NiJ9." + body + ".c2lnbmF0dXJl";
    }

    private static JSONObject call(AppHarness app, String action, String token) throws Exception {
        JSONObject reply = app.request("auth", action, null, 3000);
        assertTrue(action + " " + reply, reply.getBoolean("success"));
        // Searches the whole reply text, not just the payload, so the token appearing in any field
        // fails the test.
        assertFalse("token in the reply of " + action, token != null && reply.toString().contains(token));
        assertFalse(reply.getJSONObject("payload").getBoolean("tokenExposed"));
        return reply.getJSONObject("payload");
    }

    private static String sessionCookie(String url) {
        // Serves as the session cookie's value: it equals the token when the cookie is set and is
        // null after removal.
        return AndroidSystemUi.firstToken(CookieManager.getInstance().getCookie(url));
    }

    @Test
    public void sessionIsCapturedClearedAndRestoredWithoutExposingTheToken() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            String url = startSecure(app);
            String token = jwt(System.currentTimeMillis() / 1000 + 3600);
            // Before any cookie exists, both capture and restore report missing.
            assertEquals("missing", call(app, "captureSession", token).getString("state"));
            assertEquals("missing", call(app, "restoreSession", token).getString("state"));

            CookieManager.getInstance().setCookie(url, "ai_movie_session=" + token + "; Path=/; Secure");
            JSONObject state = call(app, "getState", token);
            assertEquals("cookie_present", state.getString("state"));
            // cookie_present with stored false means the cookie exists but nothing has been
            // captured yet.
            assertFalse(state.getBoolean("stored"));
            assertEquals("idle", state.getJSONObject("siteSwitch").getString("state"));

            JSONObject captured = call(app, "captureSession", token);
            assertEquals("captured", captured.getString("state"));
            assertTrue(captured.getBoolean("stored"));
            // With both the cookie and a stored copy present, restore reports already_present
            // instead of restored.
            assertEquals("already_present", call(app, "restoreSession", token).getString("state"));

            // The page's cookie is lost (logout elsewhere, cleared storage): the stored session restores it.
            CookieManager.getInstance().setCookie(url, "ai_movie_session=; Path=/; Max-Age=0; Secure");
            assertNull(sessionCookie(url));
            JSONObject restored = call(app, "restoreSession", token);
            assertEquals("restored", restored.getString("state"));
            assertEquals(token, sessionCookie(url));

            // Clear drops both the stored copy and the page cookie; afterwards getState reads
            // ready rather than missing, and restore has nothing left to put back.
            JSONObject cleared = call(app, "clearSession", token);
            assertEquals("cleared", cleared.getString("state"));
            assertFalse(cleared.getBoolean("stored"));
            assertNull(sessionCookie(url));
            JSONObject after = call(app, "getState", token);
            assertEquals("ready", after.getString("state"));
            assertFalse(after.getBoolean("stored"));
            assertEquals("missing", call(app, "restoreSession", token).getString("state"));
        }
    }

    @Test
    public void anExpiredCookieIsNotCapturedAndDropsTheStoredSession() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            String url = startSecure(app);
            String live = jwt(System.currentTimeMillis() / 1000 + 3600);
            CookieManager.getInstance().setCookie(url, "ai_movie_session=" + live + "; Path=/; Secure");
            // A live token is stored first so the test can see the expired capture remove it.
            assertTrue(call(app, "captureSession", live).getBoolean("stored"));

            String expired = jwt(System.currentTimeMillis() / 1000 - 60);
            CookieManager.getInstance().setCookie(url, "ai_movie_session=" + expired + "; Path=/; Secure");
            // Capturing an expired token answers expired and also discards the live token stored
            // before it.
            JSONObject reply = call(app, "captureSession", expired);
            assertEquals("expired", reply.getString("state"));
            assertFalse(reply.getBoolean("stored"));
            assertEquals("missing", reply.getJSONObject("account").getString("verification"));
            // Nothing live is stored any more, and the expired cookie is not taken as current.
            assertEquals("missing", call(app, "restoreSession", expired).getString("state"));
            // The expired cookie itself stays on the origin; only the stored copy is gone.
            assertEquals(expired, sessionCookie(url));
        }
    }

    @Test
    public void aPlainHttpPageIsRejected() throws Exception {
        // The default start serves plain http, so the cookie below is set without Secure on
        // baseUrl.
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false).start()) {
            String token = jwt(System.currentTimeMillis() / 1000 + 3600);
            CookieManager.getInstance().setCookie(app.baseUrl(), "ai_movie_session=" + token + "; Path=/");
            JSONObject reply = call(app, "captureSession", token);
            assertEquals("rejected", reply.getString("state"));
            assertFalse(reply.getBoolean("stored"));
            assertEquals("rejected", call(app, "restoreSession", token).getString("state"));
            // getState reports cookiePresent false for the http page even though a cookie was set
            // there.
            assertFalse(call(app, "getState", token).getBoolean("cookiePresent"));
        }
    }
}
