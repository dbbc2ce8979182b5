/*
 * Tests episode and line switching, both of which go through data requests to the page. The
 * episode request is answered through resolveDataRequest with a playback object; the test then
 * checks that the new media is served, the selected episode changes and the page gets timeupdate
 * and episodechange. The line request is left unanswered and the main looper is run 12 s forward
 * to reach the timeout failure dialog.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import java.time.Duration;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerSwitchJobTest {
    @Before
    public void clear() {
        // Clears the shared session before the test opens its own player.
        PlayerPage.clearSession();
    }

    @Test
    public void switchesEpisodeThroughThePageAndTimesOutAnUnansweredLine() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            // The payload is kept so that the reply below can reuse its episodes array.
            JSONObject open = page.openPayload(page.media("a.m3u8"));
            page.send("openNativePlayer", open);
            page.settleUntilState("playing", 10000);

            // switchEpisode asks the page (resolve_episode); its answer loads the new episode.
            page.send("switchEpisode", page.command("switch_episode").put("episodeId", "e2"));
            app.settle(() -> app.dataRequest("resolve_episode") != null, 2000);
            JSONObject request = app.dataRequest("resolve_episode");
            assertNotNull(request);
            // The request carries the currently selected episode e1, not the target e2.
            assertEquals("e1", request.getString("selectedEpisodeId"));
            // The reply echoes the requestId and supplies a playback object with url b.m3u8, the
            // same episodes and e2 as selected.
            JSONObject reply = page.command("resolve_data_request").put("requestId", request.getString("requestId"))
                    .put("success", true).put("data", new JSONObject().put("playback", new JSONObject()
                            .put("url", page.media("b.m3u8")).put("title", "Show")
                            .put("episodes", open.getJSONArray("episodes")).put("selectedEpisodeId", "e2")));
            assertTrue(page.send("resolveDataRequest", reply).getJSONObject("result").getBoolean("accepted"));
            // The server seeing /media/b.m3u8 shows that the answered episode was loaded.
            app.settle(() -> page.served.contains("/media/b.m3u8"), 5000);
            // This waits for both e2 and playing at once, so a state read between the media switch
            // and the restart of playback does not pass.
            page.settleUntil(now -> "e2".equals(now.optString("selectedEpisodeId")) && "playing".equals(now.optString("state")), 10000);
            app.settle(() -> page.events().containsAll(java.util.Arrays.asList("timeupdate", "episodechange")), 3000);
            JSONObject state = page.state();
            assertEquals("e2", state.getString("selectedEpisodeId"));
            assertEquals("playing", state.getString("state"));
            assertTrue(page.events().containsAll(java.util.Arrays.asList("timeupdate", "episodechange")));

            // switchLine asks for resolve_line; with no answer the request fails after 12 s with the failure dialog.
            page.send("switchLine", page.command("switch_line").put("lineId", "l2"));
            app.settle(() -> app.dataRequest("resolve_line") != null, 2000);
            assertEquals("l2", app.dataRequest("resolve_line").getString("lineId"));
            // No resolveDataRequest is sent for l2; running the looper 12 s forward runs the
            // request's timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            app.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            // The dialog's message is the connection-timeout text that the player shows for the
            // expired request.
            assertEquals("播放器连接超时，请重试", shadowOf(dialog).getMessage().toString());
        }
    }
}
