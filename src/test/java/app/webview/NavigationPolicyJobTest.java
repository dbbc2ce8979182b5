/*
 * Runs the main WebView against the harness page and checks its navigation policy. Links to its
 * own origin load in place, .apk links go out in a VIEW intent, and other links open in
 * InternalWebViewActivity. A failing main document moves startup on to the next candidate route.
 * The WebViewClient is called directly to drive the engine's start and error callbacks, and
 * StartupConfig's static remote candidate setting is saved for each test and restored afterwards.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.startup.StartupConfig;
import app.startup.StartupRoute;

import com.elneto.mobile.MainActivity;
import com.elneto.mobile.browser.InternalWebViewActivity;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationPolicyJobTest {
    /**
     * Captured when the test instance is built, which JUnit does for each test, so restore puts
     * back the value from before this test changed it.
     */
    private final Object savedCandidates = StartupConfig.remoteConfigurationCandidates.getValue();

    @After
    public void restore() {
        StartupConfig.remoteConfigurationCandidates.value = savedCandidates;
    }

    static WebResourceResponse status(int code) {
        return new WebResourceResponse("text/html", "utf-8", code, "Status", Collections.emptyMap(),
                new ByteArrayInputStream(new byte[0]));
    }

    /** Registered origins stay, .apk goes out, other links open in-app; document failures move to the next route. */
    @Test
    public void mainWebViewKeepsItsOriginsAndHandsOutTheRest() throws Exception {
        StartupConfig.remoteConfigurationCandidates.value = Collections.emptyList();
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            app.start();
            MainActivity main = app.main;
            WebView webView = main.webView;
            WebViewClient client = shadowOf(webView).getWebViewClient();
            app.settle(() -> !app.events("webview.didStartNavigation").isEmpty()
                    && !app.events("webview.didFinishNavigation").isEmpty(), 3000);
            // The first start and finish events both carry the harness base URL, which is the page
            // loaded at startup.
            assertEquals(app.baseUrl(), app.events("webview.didStartNavigation").get(0).getString("url"));
            assertEquals(app.baseUrl(), app.events("webview.didFinishNavigation").get(0).getString("url"));

            // false means the WebView keeps the navigation itself, so the same-origin page then
            // loads in place.
            assertFalse(app.link(app.baseUrl() + "next"));
            assertTrue(app.pagesLoaded());
            assertEquals(app.baseUrl() + "next", app.loadedUrl());
            // The condition never holds, so this just lets the app run the full 100 ms and gives
            // any activity start time to show up before the check.
            app.settle(() -> false, 100);
            assertTrue(app.startedActivities.isEmpty());

            // The .APK suffix matches despite the upper case and the query string.
            assertTrue(app.link("https://files.example/app-release.APK?x=1"));
            app.settle(() -> false, 100);
            Intent apk = app.startedActivities.get(0);
            assertEquals(Intent.ACTION_VIEW, apk.getAction());
            assertEquals("https://files.example/app-release.APK?x=1", apk.getDataString());

            assertTrue(app.link("https://news.example/story"));
            app.settle(() -> app.top() instanceof InternalWebViewActivity, 3000);
            Intent inApp = app.startedActivities.get(1);
            assertEquals(InternalWebViewActivity.class.getName(), inApp.getComponent().getClassName());
            assertEquals("https://news.example/story", inApp.getStringExtra(InternalWebViewActivity.EXTRA_URL));
            // back returns from the in-app browser before the main WebView is driven again.
            app.back();

            // Neither a subresource 404 nor a main-frame response with status 200 counts as a
            // document failure, so startup stays active.
            client.onReceivedHttpError(webView, AppHarness.navigation(app.baseUrl() + "missing.png", false), status(404));
            client.onReceivedHttpError(webView, AppHarness.navigation(app.baseUrl(), true), status(200));
            assertEquals("active", main.startupState);

            // A failing main document: the engine reports the start, then the error.
            client.onPageStarted(webView, app.baseUrl(), null);
            // A 503 on the main frame after its start fails the navigation and loads the first
            // candidate route.
            client.onReceivedHttpError(webView, AppHarness.navigation(app.baseUrl(), true), status(503));
            // The first candidate route is where a failing start page goes next.
            StartupRoute first = ((List<StartupRoute>) StartupConfig.candidates.getValue()).get(0);
            app.settle(() -> first.url.equals(app.loadedUrl()) && !app.events("webview.didFailNavigation").isEmpty(), 5000);
            JSONObject failed = app.events("webview.didFailNavigation").get(0);
            assertEquals(app.baseUrl(), failed.getString("url"));
            assertTrue(failed.getString("message").contains("503"));
            assertEquals(first.url, app.loadedUrl());

            client.onPageStarted(webView, first.url, null);
            // The error carries the host lookup code and the engine's description, and that
            // description ends up in the failure event's message.
            client.onReceivedError(webView, AppHarness.navigation(first.url, true), new WebResourceError() {
                public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
                public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
            });
            app.settle(() -> app.events("webview.didFailNavigation").size() > 1, 3000);
            JSONObject lookup = app.events("webview.didFailNavigation").get(1);
            assertEquals(first.url, lookup.getString("url"));
            assertTrue(lookup.getString("message").contains("ERR_NAME_NOT_RESOLVED"));
            // The lookup failure moves on to the next candidate route.
            StartupRoute second = ((List<StartupRoute>) StartupConfig.candidates.getValue()).get(1);
            app.settle(() -> second.url.equals(app.loadedUrl()), 5000);
            // The count of 3 matches the starting page plus the two candidate routes loaded so
            // far.
            assertEquals(3, main.attemptedRoutes.size());
        }
    }
}
