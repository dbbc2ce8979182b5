/*
 * Drives one native player session end to end through the page's playback bridge: it opens an HLS
 * stream, then pauses, seeks, changes rate, plays, retries and closes it. Each step checks the
 * command's result, the state polled through getNativePlayerState, or the change and close events.
 * PlayerPage builds the command envelopes and serves the media, and each step waits on state or
 * events before the next one relies on them.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerTransportJobTest {
    @Before
    public void clear() {
        // The native player session lives in static fields, so it is reset before each test to
        // keep an earlier player out of this one.
        PlayerPage.clearSession();
    }

    @Test
    public void pausesSeeksChangesRatePlaysRetriesAndCloses() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            page.send("openNativePlayer", page.openPayload(page.media("a.m3u8")));
            page.settleUntilState("playing", 10000);

            assertEquals("paused", page.send("pause", page.command("pause")).getJSONObject("result").getString("state"));
            page.send("seek", page.command("seek").put("position", 12));
            // The state is polled until currentTime is within 0.01 s of 12 before it is asserted,
            // rather than relying on the seek's reply.
            page.settleUntil(now -> Math.abs(now.optDouble("currentTime") - 12.0) <= 0.01, 5000);
            assertEquals(12.0, page.state().getDouble("currentTime"), 0.01);
            assertEquals(1.5, page.send("setRate", page.command("set_rate").put("rate", 1.5))
                    .getJSONObject("result").getDouble("rate"), 0.001);
            page.send("play", page.command("play"));
            page.settleUntilState("playing", 5000);
            // Change events arrive apart from the command replies, so the test waits up to 3 s for
            // all four names before reading the state.
            app.settle(() -> page.events().containsAll(java.util.Arrays.asList("pause", "seeked", "ratechange", "play")), 3000);
            JSONObject playing = page.state();
            assertEquals("playing", playing.getString("state"));
            assertTrue(playing.getDouble("currentTime") >= 12.0);
            assertTrue(page.events().containsAll(java.util.Arrays.asList("pause", "seeked", "ratechange", "play")));

            // Retry asks the page for a fresh resolve of the current line.
            JSONObject retried = page.send("retryCurrent", page.command("retry_current")).getJSONObject("result");
            assertTrue(retried.getBoolean("freshResolveRequested"));

            JSONObject closed = page.send("close", page.command("close")).getJSONObject("result");
            assertTrue(closed.getBoolean("closed"));
            app.settle(() -> !app.events("playback.nativePlayerDidClose").isEmpty(), 2000);
            assertEquals("closed", app.events("playback.nativePlayerDidClose").get(0).getString("event"));
            // optBoolean yields false when the key is absent, so this holds whether the closed
            // state leaves out isPlaying or sets it to false.
            assertFalse(page.state().optBoolean("isPlaying"));
            assertEquals("closed", page.state().getString("state"));
        }
    }
}
