package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import java.time.Duration;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/** The standby copy of a full-screen player session: kept when the player is left, resumed by the same media for 30 min. */
@RunWith(RobolectricTestRunner.class)
// PlaybackPayloads reads System.currentTimeMillis; instrumented, it reads the device clock that the test advances.
@Config(instrumentedPackages = "app.player.PlaybackPayloads")
public class PlaybackSessionRestoreTest {
    @Before
    public void clear() {
        PlayerPage.clearSession();
        NativePlayerSession.standbyState = null;
    }

    @Test
    public void closedPlayerIsKeptAsStandbyAndTheSameMediaResumesWhereItWasLeft() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            NativePlayerActivity first = openFullScreen(app, page, "e1");
            double left = playFor(page, 4);

            // The page closes the player; once it is gone the session answers with the standby copy at that position.
            page.send("close", page.command("close"));
            app.settle(first::isDestroyed, 2000);
            JSONObject standby = page.state();
            assertEquals("standby", standby.getString("state"));
            // (The device clock moves on with real time while the page's close is on its way.)
            double kept = standby.getDouble("currentTime");
            assertTrue(kept >= left && kept < left + 1);
            assertTrue(standby.getBoolean("isPlaying"));
            assertTrue(standby.getBoolean("retained"));

            // The same media opened in the player host over the page (not the full-screen screen) plays on from there too.
            JSONObject embedded = page.openPayload(page.media("v.m3u8")).put("variantId", "v1").put("startTime", 3);
            assertTrue(page.send("openNativePlayer", embedded).getJSONObject("result").getBoolean("opened"));
            page.settleUntil(now -> "playing".equals(now.optString("state")) && now.has("engine"), 10000);
            JSONObject host = page.state();
            assertEquals("android_media3_singleton", host.getString("engine"));
            assertTrue(host.getDouble("currentTime") >= kept);
            page.send("close", page.command("close"));

            // The same media opens again full-screen: the new screen gets the restored payload and plays on from there.
            NativePlayerActivity second = openFullScreen(app, page, "e1");
            assertTrue(second.payload.getBoolean("nativeSessionReused"));
            assertEquals(kept, second.spec.startSeconds, 0.01);
            assertTrue(page.state().getDouble("currentTime") >= kept);
        }
    }

    @Test
    public void leftPlayerResumesNeitherOtherMediaNorAfterThirtyMinutes() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            Instrumentation instrumentation = new Instrumentation();

            // Left to the background (onPause) after playing, then another episode opens: it starts at its own 3 s.
            NativePlayerActivity first = openFullScreen(app, page, "e1");
            playFor(page, 4);
            // The position at the moment it is left (the device clock moves on with real time while the page asks).
            double left = first.buildStatePayload().getDouble("currentTime");
            instrumentation.callActivityOnPause(first);
            assertEquals("v1|e1|l1", NativePlayerSession.standbyState.sessionKey);
            assertEquals(left, new JSONObject(NativePlayerSession.standbyState.payload).getDouble("startTime"), 0.01);
            NativePlayerActivity other = openFullScreen(app, page, "e2");
            assertFalse(other.payload.has("nativeSessionReused"));
            assertEquals(3.0, other.spec.startSeconds, 0.01);

            // Left after playing again: 30 minutes later (the copy expires at that instant) the same episode starts at 3 s.
            playFor(page, 4);
            instrumentation.callActivityOnPause(other);
            ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
            NativePlayerActivity late = openFullScreen(app, page, "e2");
            assertFalse(late.payload.has("nativeSessionReused"));
            assertEquals(3.0, late.spec.startSeconds, 0.01);
        }
    }

    /** The page opens the dedicated full-screen player for episode of variant v1 from 3 s; returns the started screen once it plays. */
    private static NativePlayerActivity openFullScreen(AppHarness app, PlayerPage page, String episode) throws Exception {
        int started = app.startedActivities.size();
        JSONObject payload = page.openPayload(page.media("v.m3u8")).put("playerHostMode", "dedicated").put("variantId", "v1")
                .put("selectedEpisodeId", episode).put("startTime", 3);
        // (The activity's start idles the looper, so the open's reply is not kept; the started screen is read.)
        app.post(new JSONObject().put("protocolVersion", 2).put("requestId", "open-" + payload.getString("command_id"))
                .put("module", "playback").put("action", "openNativePlayer").put("params", payload).toString());
        app.settle(() -> app.startedActivities.size() > started, 5000);
        NativePlayerActivity activity = (NativePlayerActivity) app.activities.get(app.activities.size() - 1);
        page.settleUntil(now -> "playing".equals(now.optString("state")), 10000);
        return activity;
    }

    /** Plays on for the given seconds of device time; returns the position reached. */
    private static double playFor(PlayerPage page, int seconds) throws Exception {
        double from = page.state().getDouble("currentTime");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        double now = page.state().getDouble("currentTime");
        assertTrue(now >= from + seconds);
        return now;
    }
}
