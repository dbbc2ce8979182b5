package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import com.baipiaozhe.R;
import java.time.Duration;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerIntroOutroJobTest {
    /** A 60-s HLS playlist: long enough that the intro notice and the outro countdown are apart. */
    static final String LONG = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n" + "#EXTINF:10.0,\nseg.ts\n".repeat(6) + "#EXT-X-ENDLIST\n";

    @Before
    public void clear() {
        PlayerPage.clearSession();
    }

    @Test
    public void skipsTheIntroWithUndoCountsDownTheOutroAndSavesTheSkipSettings() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            byte[] playlist = AppHarness.utf8(LONG);
            app.server.createContext("/long/", exchange -> {
                byte[] body = exchange.getRequestURI().getPath().endsWith(".m3u8") ? playlist : new byte[]{0x47};
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            app.start();
            page.send("openNativePlayer", page.openPayload(app.baseUrl() + "long/a.m3u8").put("variantId", "v1")
                    .put("introSeconds", 20).put("outroSeconds", 20));
            NativePlayerHost host = NativePlayerSession.getActivePlayer();
            NativePlayerController controller = host.controller;
            app.settle(() -> "返回".contentEquals(controller.actionTipButton.getText()), 5000);

            // Ready at 5 s inside a 20-s intro: the player jumps to 20 s and offers the undo (返回), which goes back to 0.
            double skippedTo = page.state().getDouble("currentTime");
            assertTrue(skippedTo >= 20.0 && skippedTo < 21.0);
            assertEquals("已为您自动跳过片头", controller.actionTipText.getText().toString());
            assertEquals("返回", controller.actionTipButton.getText().toString());
            controller.actionTipButton.performClick();
            page.settleUntil(now -> now.optDouble("currentTime", Double.MAX_VALUE) < 1.0, 3000);
            assertTrue(page.state().getDouble("currentTime") < 1.0);

            // The page's setIntroOutro applies to the spec; a user save does not skip the intro again.
            JSONObject set = page.send("setIntroOutro", page.command("set_intro_outro").put("variantId", "v1")
                    .put("introSeconds", 10).put("outroSeconds", 30)).getJSONObject("result");
            assertEquals(10.0, set.getDouble("introSeconds"), 0.001);
            assertFalse(set.has("skipSettingsIgnored"));
            assertTrue(page.state().getDouble("currentTime") < 10.0);
            assertEquals("variant_mismatch", page.send("setIntroOutro", page.command("set_intro_outro")
                    .put("variantId", "other").put("introSeconds", 50)).getJSONObject("result").getString("skipSettingsIgnored"));

            // 3 s before the outro (30 s) the countdown shows and counts down each second; at the outro the episode ends.
            page.send("seek", page.command("seek").put("position", 27));
            String countdown = "即将为您自动跳过片尾 ";
            for (int waited = 0; waited < 2000 && !controller.actionTipText.getText().toString().startsWith(countdown); waited += 100) {
                idle(app, 100);
            }
            assertEquals("立即跳过", controller.actionTipButton.getText().toString());
            int seconds = Integer.parseInt(controller.actionTipText.getText().toString().replaceAll("\\D", ""));
            assertTrue(seconds == 2 || seconds == 3);
            idle(app, 1000);
            assertEquals(countdown + (seconds - 1) + "s", controller.actionTipText.getText().toString());
            idle(app, seconds * 1000L);
            assertTrue(page.events().contains("ended"));
            assertEquals("正在播放下一集", controller.actionTipText.getText().toString());
            assertFalse(page.state().getBoolean("isPlaying"));

            // The more popup's skip-start picker saves both lengths for the variant and tells the page.
            controller.titleView.findViewById(R.id.iv_setting).performClick();
            app.settle(() -> false, 300);
            host.pendingRetry.moreView.skipStartLayout.performClick();
            app.settle(() -> false, 300);
            View picker = host.pendingRetry.lastPopupWindow.getContentView();
            ((SeekBar) picker.findViewById(R.id.seekbar)).setProgress(15);
            picker.findViewById(R.id.tv_confirm).performClick();
            app.settle(() -> page.events().contains("skipsettingschange"), 2000);
            JSONObject saved = new JSONObject(RuntimeEnvironment.getApplication()
                    .getSharedPreferences("elneto_native_skip_settings_v1", Context.MODE_PRIVATE).getString("v1", "{}"));
            assertEquals(15.0, saved.getDouble("introSeconds"), 0.001);
            assertEquals(30.0, saved.getDouble("outroSeconds"), 0.001);
            JSONObject changed = app.events("playback.nativeSkipSettingsDidChange").get(0);
            assertEquals(15.0, changed.getDouble("introEndSeconds"), 0.001);
            assertEquals(30.0, changed.getDouble("outroStartSeconds"), 0.001);
        }
    }

    /** Runs the main looper's clock on (the player's position and its 1-s progress tick follow it); records what the app sent. */
    private static void idle(AppHarness app, long ms) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        app.settle(() -> true, 0);
    }
}
