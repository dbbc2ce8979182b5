/*
 * Exercises the two browser actions of the app bridge. app.openBrowser starts the in-app browser
 * activity with a trimmed title and the requested URL, and its top bar drives back, forward,
 * open-externally and close. app.openExternalBrowser reports external mode, and both actions emit
 * app.browserDidOpen in call order. A URL that does not parse is refused with an error code.
 */
package com.elneto.mobile.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppBrowserJobTest {
    /** app.openBrowser opens the in-app browser with its title; its buttons; app.openExternalBrowser; a bad URL. */
    @Test
    public void pageOpensInAppAndExternalBrowsers() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            app.start();
            JSONObject opened = app.request("app", "openBrowser",
                    new JSONObject().put("url", "https://help.example/faq").put("title", "  Help  ").put("source", "menu"), 3000);
            assertTrue(opened.getBoolean("success"));
            assertEquals("in_app", opened.getJSONObject("payload").getString("mode"));
            assertEquals("menu", opened.getJSONObject("payload").getString("source"));
            app.settle(() -> app.activities.stream().anyMatch(a -> a instanceof InternalWebViewActivity), 2000);
            InternalWebViewActivity browser = (InternalWebViewActivity) app.activities.stream()
                    .filter(a -> a instanceof InternalWebViewActivity).findFirst().get();
            assertEquals("Help", browser.titleView.getText().toString());
            assertEquals("https://help.example/faq", shadowOf(browser.webView).getLastLoadedUrl());

            ViewGroup bar = (ViewGroup) browser.topBar;
            // The shadow is told the view can go back so the back button has history to use;
            // forward gets no such setting and the test expects no goForward call.
            shadowOf(browser.webView).setCanGoBack(true);
            // The top bar's children are addressed by position: 0 close, 1 back, 2 forward, 4 open
            // externally; reordering the bar breaks these clicks.
            bar.getChildAt(1).performClick();
            assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
            bar.getChildAt(2).performClick();
            assertEquals(0, shadowOf(browser.webView).getGoForwardInvocations());
            bar.getChildAt(4).performClick();
            // Opening externally hands the current page to the system as an ACTION_VIEW intent
            // carrying the same URL.
            Intent external = shadowOf(browser).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, external.getAction());
            assertEquals("https://help.example/faq", external.getDataString());
            bar.getChildAt(0).performClick();
            assertTrue(browser.isFinishing());

            JSONObject outside = app.request("app", "openExternalBrowser", new JSONObject().put("url", "https://help.example/b"), 3000);
            assertTrue(outside.getBoolean("success"));
            assertEquals("external", outside.getJSONObject("payload").getString("mode"));
            // Two events expected: index 0 from the in-app open above, index 1 from this external
            // one.
            app.settle(() -> app.events("app.browserDidOpen").size() > 1, 1000);
            assertEquals("https://help.example/faq", app.events("app.browserDidOpen").get(0).getString("url"));
            JSONObject event = app.events("app.browserDidOpen").get(1);
            assertEquals("https://help.example/b", event.getString("url"));
            assertEquals("external", event.getString("mode"));

            // A string that is not a URL fails the request itself, with the error code at the top
            // level of the answer rather than in a payload.
            JSONObject bad = app.request("app", "openBrowser", new JSONObject().put("url", "not a url"), 3000);
            assertFalse(bad.getBoolean("success"));
            assertEquals("invalid_browser_url", bad.getString("error"));
        }
    }
}
