package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The legacy prompt bridge (elneto-native-bridge-v1) of MainChromeClient, run from the start. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPromptBridgeTest {
    /** What window.prompt returns to the page's shim (null: the prompt was not answered). */
    private static String prompt(AppHarness app, String pageUrl, String message, String value) {
        WebChromeClient chrome = shadowOf(app.main.webView).getWebChromeClient();
        JsPromptResult result = new JsPromptResult(answered -> { });
        boolean handled = chrome.onJsPrompt(app.main.webView, pageUrl, message, value, result);
        return handled ? result.getStringResult() : null;
    }

    @Test
    public void aPromptMessageReachesTheBridgeAndIsAnsweredLikeAPostedOne() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false).start()) {
            String message = "{\"protocolVersion\":2,\"requestId\":\"p1\",\"module\":\"app\",\"action\":\"getInfo\",\"params\":{}}";
            assertEquals("accepted", prompt(app, app.loadedUrl(), "elneto-native-bridge-v1", message));
            app.settle(() -> app.response("p1") != null, 2000);
            JSONObject reply = app.response("p1");
            assertTrue(reply.getBoolean("success"));
            assertEquals("android", reply.getJSONObject("payload").getString("platform"));

            // Another origin's prompt is refused, so its shim reports the bridge unavailable.
            String other = "http://127.0.0.1:" + app.server.getAddress().getPort() + "/";
            assertFalse("accepted".equals(prompt(app, other, "elneto-native-bridge-v1", message.replace("p1", "p2"))));
            app.settle(() -> false, 200);
            assertNull(app.response("p2"));

            // Prompts that are not the bridge's are left to the WebView.
            assertNull(prompt(app, app.loadedUrl(), "Your name?", "x"));
        }
    }
}
