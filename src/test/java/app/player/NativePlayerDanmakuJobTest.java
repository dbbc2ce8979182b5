package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;
import android.widget.PopupWindow;
import app.danmaku.ActiveItem;
import app.danmaku.DanmakuView;
import app.danmaku.DensityMode;
import com.baipiaozhe.R;
import java.util.ArrayList;
import java.util.List;
import launcher.AppHarness;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerDanmakuJobTest {
    @Before
    public void clear() {
        PlayerPage.clearSession();
    }

    @Test
    public void loadsWindowsThroughThePageShowsThemSendsOneAndSavesSettings() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            page.send("openNativePlayer", page.openPayload(page.media("a.m3u8")));

            // The overlay asks the page for the episode's window (only the latest request counts) and shows its answer.
            page.settleUntilState("playing", 5000);
            app.settle(() -> app.dataRequest("danmu_window") != null, 3000);
            app.settle(() -> false, 500);
            JSONObject request = app.dataRequest("danmu_window");
            assertNotNull(request);
            assertEquals("e1", request.getString("episodeId"));
            long at = (long) (page.state().getDouble("currentTime") * 1000);
            JSONObject window = new JSONObject().put("protocol", "elneto.danmu-window.v1").put("episodeId", "e1")
                    .put("fromMs", 0).put("toMs", at + 60000).put("source", "page")
                    .put("items", new JSONArray().put(new JSONObject().put("content", "first!").put("timeMs", at + 300))
                            .put(new JSONObject().put("content", "hello").put("timeMs", at + 600).put("color", 0xff0000)));
            assertTrue(page.send("resolveDataRequest", page.command("resolve_data_request")
                    .put("requestId", request.getString("requestId")).put("success", true)
                    .put("data", new JSONObject().put("window", window))).getJSONObject("result").getBoolean("accepted"));
            NativePlayerHost host = NativePlayerSession.activePlayer;
            DanmakuView overlay = host.controller.danmakuView;
            app.settle(() -> overlay.dataWindow != null, 3000);
            assertEquals("page", overlay.dataWindow.source);
            overlay.layout(0, 0, 1280, 720);
            app.settle(() -> shown(overlay).containsAll(List.of("first!", "hello")), 3000);
            assertTrue(shown(overlay).containsAll(List.of("first!", "hello")));

            // The send box of the controls: the text goes to the page as send_danmu and shows at once.
            host.controller.portraitPanel.findViewById(R.id.tv_full_send_danmaku).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("  nice  ");
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.settle(() -> app.dataRequest("send_danmu") != null, 3000);
            JSONObject send = app.dataRequest("send_danmu");
            assertNotNull(send);
            assertEquals("nice", send.getString("text"));
            assertEquals("e1", send.getString("episodeId"));
            app.settle(() -> shown(overlay).contains("nice"), 3000);
            assertTrue(shown(overlay).contains("nice"));

            // The settings popup saves its settings and the overlay asks for a window again.
            String windowBefore = app.dataRequest("danmu_window").getString("requestId");
            host.controller.danmakuSettingsButton.performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertNotNull(popup);
            popup.getContentView().findViewById(R.id.danmaku_density_full).performClick();
            assertEquals(DensityMode.FULL, overlay.userSettings.densityMode);
            assertEquals("full", RuntimeEnvironment.getApplication()
                    .getSharedPreferences("native_danmaku_settings_v1", 0).getString("density", null));
            app.settle(() -> !windowBefore.equals(app.dataRequest("danmu_window").optString("requestId")), 2000);
            assertNotEquals(windowBefore, app.dataRequest("danmu_window").getString("requestId"));
        }
    }

    private static android.view.View findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts on screen after one frame of the overlay. */
    private static List<String> shown(DanmakuView overlay) {
        overlay.draw(new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)));
        List<String> texts = new ArrayList<>();
        for (Object item : overlay.activeDanmaku) {
            texts.add(((ActiveItem) item).renderItem.item.content);
        }
        return texts;
    }
}
