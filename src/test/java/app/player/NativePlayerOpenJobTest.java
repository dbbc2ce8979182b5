/*
 * Runs one Robolectric scenario through the page bridge with three steps: an embedded open, a
 * prewarm, and an open in the dedicated activity. After each step it checks the player state, the
 * captured request headers, the session cache or the started intent. Playback, header capture and
 * activity start all finish asynchronously, so every check first waits with the harness's polling
 * helpers (settle, settleUntil), each with a bounded timeout.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.elneto.mobile.player.NativePortraitPlayerActivity;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerOpenJobTest {
    @Before
    public void clear() {
        // Each test starts from a cleared player session, so no leftover player from an earlier
        // test is active.
        PlayerPage.clearSession();
    }

    @Test
    public void opensOverThePageInTheFullScreenActivityAndPrewarms() throws Exception {
        // The harness is AutoCloseable, so try-with-resources closes it even when an assertion
        // fails part way through.
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();

            // Embedded host over the page: the engine loads the playlist with the payload's headers, from the start time.
            JSONObject opened = page.send("openNativePlayer", page.openPayload(page.media("a.m3u8")));
            assertEquals("applied", opened.getString("state"));
            assertTrue(opened.getJSONObject("result").getBoolean("opened"));
            // The wait is for a duration above 19.99 rather than equal to 20, because the reported
            // duration is a double; the later assertion allows the same 0.01 margin.
            page.settleUntil(now -> "playing".equals(now.optString("state")) && now.optDouble("duration", 0) > 19.99, 10000);
            // Request headers are recorded when the media server is hit, so this waits for at
            // least one entry before headers.get(0) is read.
            app.settle(() -> !page.headers.isEmpty() && page.events().contains("open"), 5000);
            JSONObject state = page.state();
            assertEquals("android_media3_singleton", state.getString("engine"));
            assertEquals("playing", state.getString("state"));
            assertEquals(20.0, state.getDouble("duration"), 0.01);
            // The position is checked as a lower bound because playback keeps running between the
            // wait and this read.
            assertTrue(state.getDouble("currentTime") >= 5.0);
            assertEquals("e1", state.getString("selectedEpisodeId"));
            assertEquals("h1", page.headers.get(0).getFirst("X-Test"));
            assertEquals("m3u8", page.headers.get(0).getFirst("X-ElneTo-Media-Kind"));
            assertTrue(page.events().contains("open"));

            // Prewarm: a streamer for the URL is prepared in the background on the playback cache.
            JSONObject prewarm = page.send("prewarmNativePlayer", page.command("prewarm").put("url", page.media("p.m3u8")));
            assertTrue(prewarm.getJSONObject("result").getBoolean("scheduled"));
            // The prewarm reply only says the work was scheduled, so the test waits for the cache
            // to get an entry before asserting on it.
            app.settle(() -> !PlayerGlobals.sessionCache.isEmpty(), 5000);
            assertFalse(PlayerGlobals.sessionCache.isEmpty());

            // The dedicated activity, portrait by the payload, plays the same way on its own screen.
            page.send("close", page.command("close"));
            JSONObject dedicated = page.openPayload(page.media("d.m3u8")).put("playerHostMode", "dedicated")
                    .put("videoOrientation", "portrait").put("startTime", 3);
            // (The activity's start idles the looper, so the open's reply is not kept by the harness; the state is read.)
            app.post(new JSONObject().put("protocolVersion", 2).put("requestId", "open-dedicated").put("module", "playback")
                    .put("action", "openNativePlayer").put("params", dedicated).toString());
            // The activity launch is recorded in startedActivities; index 0 is the first and only
            // launch in this test.
            app.settle(() -> !app.startedActivities.isEmpty(), 5000);
            Intent started = app.startedActivities.get(0);
            assertEquals(NativePortraitPlayerActivity.class.getName(), started.getComponent().getClassName());
            // Only the presence of the payload token extra is checked, not its value.
            assertNotNull(started.getStringExtra("com.elneto.mobile.extra.NATIVE_PLAYBACK_PAYLOAD_TOKEN"));
            // The server seeing /media/d.m3u8 shows that the activity loaded the dedicated
            // payload's media and not the earlier a.m3u8.
            app.settle(() -> page.served.contains("/media/d.m3u8"), 5000);
            page.settleUntil(now -> "playing".equals(now.optString("state")) && now.optDouble("duration", 0) > 19.99, 10000);
            JSONObject activityState = page.state();
            assertEquals("android_555_player", activityState.getString("surface"));
            assertEquals("playing", activityState.getString("state"));
            assertEquals(20.0, activityState.getDouble("duration"), 0.01);
            // The bound 3.0 matches the startTime put into the dedicated payload above.
            assertFalse(activityState.getDouble("currentTime") < 3.0);
        }
    }
}
