/*
 * Drives a site switch between the first two startup routes through the app harness. The route is
 * picked on the offline recovery screen, and the session cookie set on the old host must reach the
 * new one. The auth.siteSwitchStateDidChange events are read in order as a list of states. A first
 * switch runs to success. A second switch, whose session check fails, rolls back and leaves the
 * previous host loaded with its cookie.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Base64;
import android.webkit.CookieManager;

import app.startup.StartupConfig;

import com.elneto.mobile.startup.OfflineRecoveryActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SiteSwitchJobTest {
    /**
     * Builds an unsigned token with a JWT shape: URL-safe, unpadded Base64 of a fixed header and
     * of a payload holding only exp, followed by a literal signature part. For exp 1000 the
     * payload encoded is {"exp":1000}.
     */
    static String jwt(long exp) {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(("{\"exp\":" + exp + "}").getBytes(StandardCharsets.UTF_8), flags) + ".sig";
    }

    /** The user picks the route on the recovery screen, shown when the page retries startup without a network. */
    static void switchTo(AppHarness app, int routeIndex) throws Exception {
        String url = StartupConfig.routes.get(routeIndex).url;
        // The network is cut before the retry so that startup fails and the recovery screen opens.
        // It comes back before the tap so that the chosen route can load.
        AppHarness.network(false);
        app.request("startup", "retry", null, 3000);
        app.settle(() -> app.top() instanceof OfflineRecoveryActivity, 3000);
        AppHarness.network(true);
        // Labels are numbered from one, so route index 0 is tapped as the label ending in 1.
        assertTrue(app.tap("回家线路" + (routeIndex + 1)));
        // The switch counts as done only when both the loaded URL and the main activity's recorded
        // route match the target.
        app.settle(() -> url.equals(app.loadedUrl()) && app.main.currentRoute != null && url.equals(app.main.currentRoute.url), 5000);
        assertEquals(url, app.loadedUrl());
    }

    /**
     * Turns the events from index from onward into strings such as success or
     * rollback_old_domain:session_verification_failed. Along the way it asserts that no event says
     * the token was exposed; an event with no tokenExposed field counts as exposed and fails.
     */
    static List<String> states(AppHarness app, int from) {
        List<String> states = new ArrayList<>();
        List<JSONObject> events = app.events("auth.siteSwitchStateDidChange");
        for (JSONObject event : events.subList(from, events.size())) {
            assertFalse(event.optBoolean("tokenExposed", true));
            states.add(event.optString("state") + (event.has("reason") ? ":" + event.optString("reason") : ""));
        }
        return states;
    }

    /** The session cookie goes from route 0's host to route 1's; switching back, a failed verification rolls back. */
    @Test
    public void sessionCookieFollowsTheSwitchAndRollsBackWhenUnverified() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            app.start();
            String a = StartupConfig.routes.get(0).url;
            String b = StartupConfig.routes.get(1).url;
            // If the hosts were the same, the cookie seen on b would prove nothing about carrying
            // it across.
            assertNotEquals(Uri.parse(a).getHost(), Uri.parse(b).getHost());
            switchTo(app, 0);
            app.pagesLoaded();
            // The expiry is one hour from now in epoch seconds, so the token is still valid when
            // it is verified.
            String token = jwt(System.currentTimeMillis() / 1000 + 3600);
            CookieManager cookies = CookieManager.getInstance();
            cookies.setCookie(a, "ai_movie_session=" + token);

            switchTo(app, 1);
            // The cookie was set only for a, so finding it under b shows that the switch copied
            // it.
            assertTrue(cookies.getCookie(b).contains("ai_movie_session=" + token));
            app.pagesLoaded();
            app.settle(() -> states(app, 0).contains("success"), 3000);
            assertEquals(List.of("capture_old_cookie", "validate_target_domain", "persist_token_securely",
                    "create_target_host_cookie", "load_target_domain", "verify_session", "success"), states(app, 0));
            // Index 6 is the seventh event of the first switch, the success state, which carries
            // both hosts.
            JSONObject last = app.events("auth.siteSwitchStateDidChange").get(6);
            assertEquals(Uri.parse(a).getHost(), last.getString("oldHost"));
            assertEquals(Uri.parse(b).getHost(), last.getString("targetHost"));
            assertEquals("active", app.main.startupState);

            switchTo(app, 0);
            // The target host's server drops the session: verification fails.
            cookies.setCookie(a, "ai_movie_session=other");
            app.pagesLoaded();
            // The first switch produced seven events, so the second switch's states start at index
            // 7. It also yields seven, ending in the rollback, after which route b is loaded
            // again.
            app.settle(() -> states(app, 7).size() == 7 && b.equals(app.loadedUrl()), 3000);
            assertEquals(List.of("capture_old_cookie", "validate_target_domain", "persist_token_securely",
                    "create_target_host_cookie", "load_target_domain", "verify_session",
                    "rollback_old_domain:session_verification_failed"), states(app, 7));
            assertEquals(b, app.loadedUrl());
            // After the rollback, host b still holds the first switch's token.
            assertTrue(cookies.getCookie(b).contains("ai_movie_session=" + token));
        }
    }
}
