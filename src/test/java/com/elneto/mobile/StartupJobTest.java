/*
 * Drives one app start through the harness and checks the startup lifecycle the page sees. The
 * first load goes to the base URL with the loading view hidden, and one active stateDidChange
 * event follows. startup.getState reports that same state, and startup.retry runs another load
 * cycle through readyToLoad and back to active once the page reports loaded. webview.reload
 * reaches the WebView exactly once.
 */
package com.elneto.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupJobTest {
    /** Splash, the local route, active; startup.getState, startup.retry and webview.reload through the bridge. */
    @Test
    public void startupRunsToActiveAndRetriesAndReloads() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            app.start();
            MainActivity main = app.main;
            assertEquals(app.baseUrl(), app.loadedUrl());
            assertEquals(View.GONE, main.loadingView.getVisibility());
            app.settle(() -> !app.events("startup.stateDidChange").isEmpty(), 3000);
            JSONObject active = app.events("startup.stateDidChange").get(0);
            assertEquals("active", active.getString("state"));
            assertEquals(app.baseUrl(), active.getString("startupURL"));
            // One route tried: the first route answered, so no other route was needed.
            assertEquals(1, active.getInt("attemptedRouteCount"));
            assertTrue(active.getBoolean("usesCustomDNS"));

            JSONObject state = app.request("startup", "getState", null, 3000);
            assertTrue(state.getBoolean("success"));
            assertEquals("active", state.getJSONObject("payload").getString("state"));

            long navigations = main.navigationCount;
            assertTrue(app.request("startup", "retry", null, 3000).getBoolean("success"));
            // More than one new navigation is required: with navigations at 1, the wait ends only
            // at 3 or more.
            app.settle(() -> main.navigationCount > navigations + 1, 5000);
            assertEquals("readyToLoad", main.startupState);
            assertEquals(View.VISIBLE, main.loadingView.getVisibility());
            // The retry stays in readyToLoad until the page reports loaded; only then does the
            // state return to active.
            app.pageLoaded();
            app.settle(() -> app.events("startup.stateDidChange").size() > 1, 3000);
            assertEquals("active", main.startupState);
            // Exactly two events in total, so the whole retry cycle adds a single change event for
            // the page.
            assertEquals(2, app.events("startup.stateDidChange").size());

            int reloads = shadowOf(main.webView).getReloadInvocations();
            assertTrue(app.request("webview", "reload", null, 3000).getBoolean("success"));
            app.settle(() -> shadowOf(main.webView).getReloadInvocations() > reloads, 2000);
            assertEquals(reloads + 1, shadowOf(main.webView).getReloadInvocations());
        }
    }
}
