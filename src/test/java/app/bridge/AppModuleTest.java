/*
 * Starts the app on AppHarness's default page and checks the app module's replies. The tests cover
 * the fixed version, build and protocol numbers, the advertised actions, events and auth and cast
 * profiles, the safe-area insets converted from device to CSS pixels, and the startup URL. Each
 * test opens its own harness in try-with-resources, so it is closed afterwards even when an
 * assertion fails.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.view.WindowInsets;
import java.util.List;
import launcher.AppHarness;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app.* jobs, each run from the start by a page message. */
@RunWith(RobolectricTestRunner.class)
public class AppModuleTest {
    /**
     * Each test builds a fresh harness, so no page or bridge state carries over from another test.
     */
    private static AppHarness started() throws Exception {
        return new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false).start();
    }

    private static JSONObject payload(AppHarness app, String action) throws Exception {
        // Fails the test on an unsuccessful reply, with the action and the full reply in the
        // message, and hands back only the payload object.
        JSONObject reply = app.request("app", action, null, 3000);
        assertTrue(action + " " + reply, reply.getBoolean("success"));
        return reply.getJSONObject("payload");
    }

    @Test
    public void getInfoAndCapabilitiesDescribeTheShell() throws Exception {
        try (AppHarness app = started()) {
            JSONObject info = payload(app, "getInfo");
            assertEquals("0.1.13", info.getString("version"));
            assertEquals(14, info.getInt("build"));
            assertEquals(2, info.getInt("protocolVersion"));

            JSONObject capabilities = payload(app, "getCapabilities");
            assertEquals("elneto.h5shell", capabilities.getJSONObject("protocol").getString("name"));
            assertEquals(1, capabilities.getJSONObject("protocol").getInt("minimumCompatibleVersion"));
            JSONArray actions = capabilities.getJSONArray("actions");
            String listed = actions.toString();
            // Matches each action's name with its quotes around it, so a longer name that merely
            // contains it does not satisfy the check.
            for (String action : new String[]{"app.getInfo", "app.getCapabilities", "app.getSystemInsets",
                    "app.getConfigState", "auth.getState", "auth.captureSession", "auth.restoreSession",
                    "auth.clearSession"}) {
                assertTrue(action, listed.contains("\"" + action + "\""));
            }
            // Only the number of events is pinned, so adding or removing an event breaks this line
            // even if the names are right.
            assertEquals(24, capabilities.getJSONArray("events").length());
            assertEquals("native_cookie_session_v1", capabilities.getJSONObject("auth").getString("profile"));
            assertFalse(capabilities.getJSONObject("auth").getBoolean("exposesTokenToJavaScript"));
            assertEquals("elneto_native_dlna_v2", capabilities.getJSONObject("cast").getString("profile"));
        }
    }

    @Test
    public void getSystemInsetsReportsTheWindowsSafeAreaInCssPixels() throws Exception {
        try (AppHarness app = started()) {
            // The insets are given in device pixels, e.g. 24 CSS px at density 2 becomes 48 px, so
            // the expected replies 24 and 48 hold only if the shell divides by density.
            float density = app.main.getResources().getDisplayMetrics().density;
            WindowInsets insets = new WindowInsets.Builder()
                    .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, Math.round(24 * density), 0, Math.round(48 * density)))
                    .build();
            app.main.rootView.dispatchApplyWindowInsets(insets);
            // Waits up to 2000 ms until the latest app.systemInsetsDidChange event carries bottom
            // 48, because the insets reach the page through an event rather than at once.
            app.settle(() -> {
                List<JSONObject> seen = app.events("app.systemInsetsDidChange");
                return !seen.isEmpty() && seen.get(seen.size() - 1).optInt("bottom") == 48;
            }, 2000);

            // The loaded page got the safe-area script as one whole function call.
            String inject = app.scripts.stream().filter(s -> s.contains("elneto-android-system-ui")).findFirst().get();
            // Optional.get() fails the test with NoSuchElementException when no injected script
            // contains the marker text.
            assertTrue(inject, inject.endsWith("\n})();"));

            JSONObject reply = payload(app, "getSystemInsets");
            assertEquals("android", reply.getString("platform"));
            assertTrue(reply.getBoolean("edgeToEdge"));
            assertEquals(24, reply.getInt("top"));
            assertEquals(48, reply.getInt("bottom"));
            assertEquals(0, reply.getInt("left"));
            List<JSONObject> changes = app.events("app.systemInsetsDidChange");
            assertEquals(48, changes.get(changes.size() - 1).getInt("bottom"));
        }
    }

    /** The app module answers with the startup state (its fields: StartupJobTest). */
    @Test
    public void getConfigStateIsTheStartupStateOfTheLoadedRoute() throws Exception {
        try (AppHarness app = started()) {
            // startupURL must equal the harness's baseUrl, the route the app was started on.
            assertEquals(app.baseUrl(), payload(app, "getConfigState").getString("startupURL"));
        }
    }
}
