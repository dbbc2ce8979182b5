/*
 * Drives NativeBridgeHandler with structured and raw page messages and checks its protocol rules.
 * Messages are handled only from the registered origin. Version 3 is refused, while a missing
 * version counts as 1. Unknown actions get a named error, and blank or absent requestIds get no
 * reply. Specific failure codes reach the page unchanged with an empty payload.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of NativeBridgeHandler.onMessage, run from the start through the page's ElneToAndroidBridge. */
@RunWith(RobolectricTestRunner.class)
public class BridgeRulesTest {
    private static AppHarness started() throws Exception {
        return new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false).start();
    }

    /**
     * Asserts that a failed reply carries an empty payload object and returns the error string for
     * comparison with the exact code.
     */
    private static String error(AppHarness app, String module, String action, String params) throws Exception {
        JSONObject reply = app.request(module, action, new JSONObject(params), 3000);
        assertFalse(module + "." + action + " " + reply, reply.getBoolean("success"));
        assertEquals(0, reply.getJSONObject("payload").length());
        return reply.getString("error");
    }

    @Test
    public void aMessageFromAnUnregisteredOriginIsDropped() throws Exception {
        try (AppHarness app = started()) {
            // The same server under another origin: the page navigates there, the bridge stays shut.
            String other = "http://127.0.0.1:" + app.server.getAddress().getPort() + "/";
            app.main.webView.loadUrl(other);
            app.pageLoaded();
            // A condition that is never true makes settle wait the full 200 ms, giving late
            // messages time to arrive.
            app.settle(() -> false, 200);
            // Counting native-response events before and after shows that the dropped request
            // produced no reply at all, not merely a slow one; the request itself yields null
            // after its 500 ms wait.
            int before = app.details("h5shell:native-response").size();
            assertNull(app.request("app", "getInfo", null, 500));
            assertEquals(before, app.details("h5shell:native-response").size());

            // Returning to the base URL reopens the bridge, which shows the drop depended on the
            // origin.
            app.main.webView.loadUrl(app.baseUrl());
            app.pageLoaded();
            assertTrue(app.request("app", "getInfo", null, 3000).getBoolean("success"));
        }
    }

    @Test
    public void versionsActionsAndRequestIdsFollowTheProtocol() throws Exception {
        try (AppHarness app = started()) {
            // Sent raw through post so the version field can be set; the error names the refused
            // version number.
            app.post("{\"protocolVersion\":3,\"requestId\":\"v3\",\"module\":\"app\",\"action\":\"getInfo\",\"params\":{}}");
            app.settle(() -> app.response("v3") != null, 2000);
            assertEquals("native_bridge_protocol_unsupported:3", app.response("v3").getString("error"));

            // A message without a version is protocol 1 and answered.
            app.post("{\"requestId\":\"v1\",\"module\":\"app\",\"action\":\"getInfo\"}");
            app.settle(() -> app.response("v1") != null, 2000);
            assertTrue(app.response("v1").getBoolean("success"));

            // An unknown action's error joins the module and the action with a dot.
            assertEquals("unsupported_native_action:app.nope", error(app, "app", "nope", "{}"));

            // Without a requestId the action runs (its event goes out) but nothing is answered.
            int responses = app.details("h5shell:native-response").size();
            // clearCandidate has a visible effect, the download.candidateDidChange event, which
            // proves the action ran although no reply is sent.
            app.post("{\"protocolVersion\":2,\"module\":\"download\",\"action\":\"clearCandidate\",\"params\":{}}");
            app.settle(() -> !app.events("download.candidateDidChange").isEmpty(), 2000);
            assertFalse(app.events("download.candidateDidChange").isEmpty());
            // A requestId of only spaces counts as absent, so even an unknown action gets no error
            // reply.
            app.post("{\"protocolVersion\":2,\"requestId\":\"  \",\"module\":\"app\",\"action\":\"nope\"}");
            app.settle(() -> false, 200);
            // Neither of the two messages added a native-response event.
            assertEquals(responses, app.details("h5shell:native-response").size());
        }
    }

    @Test
    public void theCodesOfTheCodeReachThePageAsThemselves() throws Exception {
        try (AppHarness app = started()) {
            // Each code is compared verbatim, so renaming a code in the shell breaks what the page
            // receives.
            assertEquals("invalid_browser_url", error(app, "app", "openBrowser", "{\"url\":\"\"}"));
            assertEquals("external_browser_unavailable", error(app, "app", "openExternalBrowser", "{\"url\":\"\"}"));
            assertEquals("native_dlna_contract_version_unsupported:2",
                    error(app, "cast", "connect", "{\"contractVersion\":2}"));
            // With no contractVersion given, connect gets past the version check and fails on the
            // missing device id instead.
            assertEquals("cast_device_id_missing", error(app, "cast", "connect", "{}"));
            // Right after start no native player exists, so the presentation change fails with
            // this code.
            assertEquals("native_player_not_ready",
                    error(app, "playback", "setNativePlayerPresentation", "{\"presentation\":\"fullscreen\"}"));
            // A failure whose messages are no code of the bridge's list reaches the page as native_bridge_error.
            assertEquals("native_bridge_error",
                    error(app, "download", "storeCover", "{\"cover\":\"data:image/png;base64,A\"}"));
        }
    }
}
