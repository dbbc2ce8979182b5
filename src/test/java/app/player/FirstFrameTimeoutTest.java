package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-frame timeout and the stall check of the engine behind the player (PlayerSwitchRunnable). */
@RunWith(RobolectricTestRunner.class)
public class FirstFrameTimeoutTest {
    private final CountDownLatch gate = new CountDownLatch(1);
    private final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void clear() {
        PlayerPage.clearSession();
    }

    /** Serves the two-segment playlist under /slow/; the named file is only answered once the gate opens. */
    private void serveHolding(AppHarness app, String held) {
        app.server.createContext("/slow/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            byte[] body = path.endsWith(".m3u8") ? AppHarness.utf8(PlayerPage.PLAYLIST) : new byte[]{0x47, 0x40, 0x00, 0x10};
            new Thread(() -> {
                try {
                    if (path.endsWith(held)) {
                        gate.await(10, TimeUnit.SECONDS);
                    }
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                } catch (Exception ignored) {
                    // The client has gone.
                } finally {
                    exchange.close();
                }
            }).start();
        });
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static JSONObject lastEvent(PlayerPage page, String name) {
        JSONObject found = null;
        for (JSONObject event : page.app.events("playback.nativePlayerDidChange")) {
            if (name.equals(event.optString("event"))) {
                found = event;
            }
        }
        return found;
    }

    @Test
    public void segmentThatNeverArrivesEndsInTheFirstFrameTimeoutAndALateSegmentIsIgnored() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            serveHolding(app, "seg0.ts");
            app.start();
            page.send("openNativePlayer", page.openPayload(app.baseUrl() + "slow/a.m3u8"));
            NativePlayerHost host = NativePlayerSession.getActivePlayer();
            app.settle(() -> requested.contains("/slow/seg0.ts"), 5000);
            page.answerPending(host, "danmu_window");
            page.settleUntilState("buffering", 2000);

            // Still loading well before the timeout (the clock has run on a little since the prepare); past it the engine
            // stops and the page hears the timeout error.
            advance(NativePlaybackBackend.FIRST_FRAME_TIMEOUT_MS - 5000);
            app.settle(() -> false, 100);
            assertFalse(page.events() + " " + lastEvent(page, "error"), page.events().contains("error"));
            assertEquals("buffering", page.state().getString("state"));
            advance(5000);
            app.settle(() -> page.events().contains("error"), 2000);
            JSONObject error = lastEvent(page, "error").getJSONObject("error");
            assertEquals("timeout", error.getString("category"));
            assertEquals("native_first_frame_timeout", error.getString("code"));
            NativePlaybackBackend backend = (NativePlaybackBackend) host.playerView.backend;
            assertEquals(androidx.media3.exoplayer.ExoPlayer.STATE_IDLE, backend.player.getPlaybackState());
            assertEquals("failed", page.state().getString("state"));

            // The segment that comes after the timeout does not revive the stopped engine.
            gate.countDown();
            app.settle(() -> false, 300);
            assertEquals("failed", page.state().getString("state"));
            assertFalse(page.events().contains("ready"));
        }
    }

    @Test
    public void stallAfterTheFirstFrameShowsBufferingUntilTheNextSegmentAndNeverTimesOut() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            serveHolding(app, "seg1.ts");
            app.start();
            page.send("openNativePlayer", page.openPayload(app.baseUrl() + "slow/a.m3u8").put("startTime", 0));
            NativePlayerHost host = NativePlayerSession.getActivePlayer();
            page.answerPending(host, "danmu_window");
            page.settleUntilState("playing", 5000);
            NativePlaybackBackend backend = (NativePlaybackBackend) host.playerView.backend;

            // The first segment (10 s) plays out; the engine then buffers and, after the stall check, a rebuffer is pending.
            advance(10_000);
            page.settleUntilState("buffering", 2000);
            assertEquals(10.0, page.state().getDouble("currentTime"), 0.01);
            assertTrue(page.events().contains("buffering"));
            assertFalse(backend.session.rebufferPending);
            advance(NativePlaybackBackend.STALL_CHECK_MS);
            app.settle(() -> backend.session.rebufferPending, 1000);
            assertTrue(backend.session.rebufferPending);
            assertEquals("buffering", page.state().getString("state"));

            // The segment arrives: playing again from 10 s, then the end, with no first-frame timeout on the way.
            gate.countDown();
            app.settle(() -> page.events().contains("buffered"), 5000);
            assertFalse(backend.session.rebufferPending);
            page.settleUntilState("playing", 2000);
            advance(NativePlaybackBackend.FIRST_FRAME_TIMEOUT_MS);
            app.settle(() -> page.events().contains("ended"), 2000);
            assertTrue(page.events() + " " + page.state(), page.events().contains("ended"));
            assertFalse(page.events() + " " + lastEvent(page, "error"), page.events().contains("error"));
        }
    }

    @Test
    public void dedicatedScreenRetriesTheSourceTwelveSecondsAfterTheTimeout() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            serveHolding(app, "a.m3u8");
            app.start();
            JSONObject dedicated = page.openPayload(app.baseUrl() + "slow/a.m3u8").put("playerHostMode", "dedicated");
            app.post(new JSONObject().put("protocolVersion", 2).put("requestId", "open-dedicated").put("module", "playback")
                    .put("action", "openNativePlayer").put("params", dedicated).toString());
            app.settle(() -> requested.contains("/slow/a.m3u8"), 5000);

            // The playlist never comes: the screen reports the timeout, and 12 s later loads the source again.
            advance(NativePlaybackBackend.FIRST_FRAME_TIMEOUT_MS + 100);
            app.settle(() -> page.events().contains("error"), 2000);
            assertEquals("native_first_frame_timeout", lastEvent(page, "error").getJSONObject("error").getString("code"));
            assertEquals("failed", page.state().getString("state"));
            advance(12_000);
            app.settle(() -> requested.size() > 1, 5000);
            assertEquals(List.of("/slow/a.m3u8", "/slow/a.m3u8"), requested);
            page.settleUntilState("buffering", 2000);
            assertEquals("buffering", page.state().getString("state"));

            // Closed by the page; the system then destroys the screen, and its engine goes with it.
            NativePlayerActivity screen = (NativePlayerActivity) app.activities.get(app.activities.size() - 1);
            app.post(new JSONObject().put("protocolVersion", 2).put("requestId", "close").put("module", "playback")
                    .put("action", "close").put("params", page.command("close")).toString());
            app.settle(screen::isDestroyed, 2000);
            assertTrue(screen.isDestroyed());
            gate.countDown();
        }
    }
}
