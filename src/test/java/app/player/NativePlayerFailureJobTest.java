package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerFailureJobTest {
    @Before
    public void clear() {
        PlayerPage.clearSession();
    }

    @Test
    public void failedLoadShowsTheFailureDialogThenTerminalErrorEndOfSeriesAndLoadingState() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            // The missing media answers 404 once the page has answered the player's other requests.
            CountDownLatch gate = new CountDownLatch(1);
            app.server.createContext("/gone/", exchange -> {
                try {
                    gate.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            });
            app.start();
            page.send("openNativePlayer", page.openPayload(page.media("a.m3u8")).put("requiresResolution", true));
            NativePlayerHost host = NativePlayerSession.getActivePlayer();

            // The page fails the load: the failure dialog offers reload, choose line and cancel.
            page.answer(page.awaitDataRequest("resolve_initial", null), false, null);
            app.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 2000);
            AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("播放失败", shadowOf(failure).getTitle().toString());
            assertEquals("资源解析失败", shadowOf(failure).getMessage().toString());
            assertEquals("重新加载", failure.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("选择线路", failure.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
            assertEquals("取消", failure.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            app.settle(() -> page.events().contains("switcherror"), 1000);
            assertTrue(page.events().contains("switcherror"));

            // Reload asks the page again; its answer points at missing media, and the engine's error reaches the page.
            JSONObject first = app.dataRequest("resolve_initial");
            failure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            JSONObject again = page.awaitDataRequest("resolve_initial", first.getString("requestId"));
            page.answer(again, true, new JSONObject().put("url", app.baseUrl() + "gone/x.m3u8"));
            app.settle(() -> page.events().contains("resolved"), 2000);
            page.answerPending(host, "danmu_window");
            assertTrue(host.pendingDataRequests.isEmpty());
            gate.countDown();
            app.settle(() -> page.events().contains("error"), 5000);
            assertEquals("failed", page.state().getString("state"));
            assertEquals("error", page.state().getString("visualState"));

            // showTerminalError: paused, a notice and the terminal dialog, whose retry resolves the line afresh.
            JSONObject terminal = page.send("showTerminalError", page.command("show_terminal_error").put("message", ""))
                    .getJSONObject("result");
            assertFalse(terminal.getBoolean("isPlaying"));
            assertEquals("当前线路播放失败", host.controller.toastText.getText().toString());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotSame(failure, dialog);
            assertEquals("当前线路播放失败，可重试或选择其他线路", shadowOf(dialog).getMessage().toString());
            assertEquals("重试", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("选择线路", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            page.answer(page.awaitDataRequest("resolve_line", null), true, new JSONObject().put("url", page.media("b.m3u8")));
            page.settleUntilState("playing", 5000);
            assertEquals("playing", page.state().getString("state"));

            // setLoadingState shows the overlay with the page's title, and hides it once the video is ready.
            page.send("setLoadingState", page.command("set_loading_state").put("visible", true).put("title", "解析中").put("detail", "d"));
            assertEquals(View.VISIBLE, host.controller.loadingLayout.getVisibility());
            assertEquals("解析中", host.controller.loadingTitle.getText().toString());
            page.send("setLoadingState", page.command("set_loading_state").put("visible", false));
            assertEquals(View.GONE, host.controller.loadingLayout.getVisibility());

            // showEndOfSeries pauses with its notice.
            JSONObject end = page.send("showEndOfSeries", page.command("show_end_of_series")).getJSONObject("result");
            assertFalse(end.getBoolean("isPlaying"));
            assertEquals("没有更多了", host.controller.toastText.getText().toString());
        }
    }

    @Test
    public void dedicatedScreenFailedResolveReloadsAndTakesThePageCommands() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            // The screen plays the placeholder, then asks the page to resolve it (180 ms after ready).
            JSONObject dedicated = page.openPayload(page.media("d.m3u8")).put("playerHostMode", "dedicated")
                    .put("requiresResolution", true);
            app.post(new JSONObject().put("protocolVersion", 2).put("requestId", "open-dedicated").put("module", "playback")
                    .put("action", "openNativePlayer").put("params", dedicated).toString());
            app.settle(() -> page.events().contains("ready"), 5000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            JSONObject first = page.awaitDataRequest("resolve_initial", null);
            page.answer(first, false, null);
            app.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 2000);
            AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("播放器数据加载失败，请重试", shadowOf(failure).getMessage().toString());
            assertEquals("选择线路", failure.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
            assertEquals("取消", failure.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            failure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertNotNull(page.awaitDataRequest("resolve_initial", first.getString("requestId")));

            page.send("showTerminalError", page.command("show_terminal_error").put("message", "线路失效"));
            AlertDialog terminal = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("线路失效", shadowOf(terminal).getMessage().toString());
            assertEquals("退出播放器", terminal.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            JSONObject loading = page.send("setLoadingState", page.command("set_loading_state").put("visible", true)
                    .put("phase", "resolving")).getJSONObject("result");
            assertTrue(loading.getBoolean("loading"));
            assertEquals("resolving", loading.getString("loadingPhase"));
            JSONObject end = page.send("showEndOfSeries", page.command("show_end_of_series")).getJSONObject("result");
            assertEquals("paused", end.getString("state"));
        }
    }

    @Test
    public void pageQuotaFailureShowsTheQuotaDialogAndLoginAsksThePageToReauthenticate() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            page.send("openNativePlayer", page.openPayload(page.media("q.m3u8")).put("requiresResolution", true));
            JSONObject request = page.awaitDataRequest("resolve_initial", null);
            JSONObject error = new JSONObject().put("origin", "resolver").put("category", "quota").put("code", "quota_exhausted")
                    .put("action", "reauthenticate").put("availableActions", new org.json.JSONArray().put("choose_source")
                            .put("reauthenticate"))
                    .put("recommendedLine", new JSONObject().put("playbackSourceId", "l2").put("label", "L2"));
            page.send("resolveDataRequest", page.command("resolve_data_request").put("requestId", request.getString("requestId"))
                    .put("success", false).put("error", error));
            app.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 2000);
            AlertDialog quota = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("词元不足", shadowOf(quota).getTitle().toString());
            assertEquals("今日词元不足，可切换普通线路或登录账号继续\n建议尝试：L2", shadowOf(quota).getMessage().toString());
            assertEquals("选择普通线路", quota.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("登录账号", quota.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

            // Login hands the page a reauthenticate intent with the failure's code, then the player closes.
            quota.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            app.settle(() -> !app.events("playback.nativePlayerIntent").isEmpty(), 2000);
            JSONObject intent = app.events("playback.nativePlayerIntent").get(0);
            assertEquals("reauthenticate", intent.getString("intent"));
            assertEquals("quota", intent.getString("reason"));
            assertEquals("quota_exhausted", intent.getString("failure_code"));
            app.settle(() -> !app.events("playback.nativePlayerDidClose").isEmpty(), 2000);
            assertFalse(app.events("playback.nativePlayerDidClose").isEmpty());
        }
    }
}
