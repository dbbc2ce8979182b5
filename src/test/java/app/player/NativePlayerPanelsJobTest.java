/*
 * Drives the embedded player's panels by clicking its real views. It checks three outputs: events
 * reported to the page, values written to the player's SharedPreferences, and fields on the active
 * NativePlayerHost. The steps depend on their order. The more-menu settings are made before the
 * double-tap check and the reopen that rely on them. The sleep timer is set to 2 minutes, so
 * advancing the clocks by 2 minutes later fires it. The two helpers search a view tree for the
 * first view of a given type and build a double tap from four MotionEvents.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import com.baipiaozhe.R;
import java.time.Duration;
import launcher.AppHarness;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerPanelsJobTest {
    @Before
    public void clear() {
        // Clears the shared player session before each test, so the active player read below is
        // the one this test opened.
        PlayerPage.clearSession();
    }

    @Test
    public void speedMoreSleepTimerEpisodeAndLinePanelsAndSavedPreferences() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            page.send("openNativePlayer", page.openPayload(page.media("a.m3u8")).put("variantId", "v1"));
            page.settleUntilState("playing", 10000);
            NativePlayerHost host = NativePlayerSession.activePlayer;
            View controls = host.controller.portraitPanel;
            // This is the preference file the player writes, opened in mode 0 (private), so
            // reading it shows what was saved.
            SharedPreferences prefs = app.main.getSharedPreferences("elneto_native_player_preferences_v1", 0);

            // Speed popup: the 1.5x item sets the player's rate, tells the page and saves it.
            controls.findViewById(R.id.img_speed).performClick();
            // After the speed button is clicked, the speed popup is reachable as
            // host.pendingRequest.popup; the 1.5x item is found by id inside its content view.
            host.pendingRequest.popup.getContentView().findViewById(R.id.tv_speed15).performClick();
            app.settle(() -> page.events().contains("ratechange"), 2000);
            assertEquals(1.5, page.state().getDouble("rate"), 0.001);
            assertEquals(1.5f, prefs.getFloat("playback_rate", 0f), 0.001f);

            // More popup: crop scale, double-tap seek, PiP off, long-press speed up one step, 15-min sleep timer.
            host.controller.titleView.findViewById(R.id.iv_setting).performClick();
            // After the settings click, the more menu is held in host.pendingRetry; its view is
            // kept so that several options can be clicked in a row.
            MoreMenuPopup more = host.pendingRetry;
            View moreView = more.moreView;
            moreView.findViewById(R.id.tv_screen_scale_crop).performClick();
            moreView.findViewById(R.id.tv_double_tap_seek).performClick();
            moreView.findViewById(R.id.iv_pip).performClick();
            moreView.findViewById(R.id.tv_speed_add).performClick();
            moreView.findViewById(R.id.tv_sleep_timer_15).performClick();
            assertEquals("将在 15 分钟后关闭播放", ShadowToast.getTextOfLatestToast());
            // A custom time must be 1-720 minutes: 721 is refused and the dialog stays, 2 replaces the 15.
            moreView.findViewById(R.id.tv_sleep_timer_custom).performClick();
            // The dialog is shown by posted work, so the main looper is idled before
            // getLatestDialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog custom = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's EditText has no id used here, so it is found by searching the decor
            // view for the first EditText.
            EditText minutes = find(custom.getWindow().getDecorView(), EditText.class);
            minutes.setText("721");
            custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("请输入 1–720 分钟", ShadowToast.getTextOfLatestToast());
            // Because 721 is refused, the same dialog is still open and the next setText reuses
            // it.
            assertTrue(custom.isShowing());
            minutes.setText("2");
            custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertFalse(custom.isShowing());
            more.popupWindow.dismiss();
            app.settle(() -> page.events().contains("screenscalemodechange"), 2000);
            // This relies on page.events() listing the names of playback.nativePlayerDidChange
            // events in the same order, so the index of screenscalemodechange picks that event's
            // payload.
            JSONObject scale = app.events("playback.nativePlayerDidChange").get(page.events().indexOf("screenscalemodechange"));
            assertEquals("crop", scale.getString("screenScaleMode"));
            assertTrue(prefs.getBoolean("double_tap_seek_enabled", false));
            assertFalse(prefs.getBoolean("auto_picture_in_picture", true));
            // A single tap on tv_speed_add leaves the saved long-press rate at 2.5.
            assertEquals(2.5f, prefs.getFloat("long_press_rate", 0f), 0.001f);
            // The timer holds the custom 2 minutes, not the 15 chosen earlier; the sleep step
            // below depends on this value.
            assertEquals(Integer.valueOf(2), host.sleepTimer.snapshot().selectedMinutes);

            // A double tap on the right half of the video now seeks 10 s forward (from the start: the media is 20 s long).
            page.send("seek", page.command("seek").put("position", 0));
            // The wait is for a position below 5 rather than exactly 0, because playback keeps
            // advancing after the seek lands.
            page.settleUntil(now -> now.optDouble("currentTime") < 5, 3000);
            double before = page.state().getDouble("currentTime");
            // The tap is at three quarters of the width plus one pixel, which is inside the right
            // half.
            doubleTap(host.controller, host.controller.getWidth() * 0.75f + 1);
            // One second of slack covers the playback that keeps running during the wait. For
            // example, before = 0.4 accepts any position from 9.4 to 11.4.
            page.settleUntil(now -> Math.abs(now.optDouble("currentTime") - (before + 10)) <= 1.0, 3000);
            assertEquals(before + 10, page.state().getDouble("currentTime"), 1.0);

            // Skip start: the picker previews the boundary; confirming 8 s saves it and tells the page.
            host.controller.titleView.findViewById(R.id.iv_setting).performClick();
            host.pendingRetry.moreView.findViewById(R.id.ll_skip_start).performClick();
            // The skip-start picker opens as the more menu's lastPopupWindow; its seek bar
            // progress is read as seconds, so 8 is reported as introEndSeconds 8.0.
            View picker = host.pendingRetry.lastPopupWindow.getContentView();
            ((SeekBar) picker.findViewById(R.id.seekbar)).setProgress(8);
            picker.findViewById(R.id.tv_confirm).performClick();
            app.settle(() -> !app.events("playback.nativeSkipSettingsDidChange").isEmpty(), 2000);
            assertEquals(8.0, app.events("playback.nativeSkipSettingsDidChange").get(0).getDouble("introEndSeconds"), 0.001);

            // The sleep timer runs out: playback pauses with its notice.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            page.settleUntilState("paused", 3000);
            // contentEquals is used because getText returns a CharSequence, which is not
            // necessarily a String.
            app.settle(() -> "定时关闭已暂停播放".contentEquals(host.controller.toastText.getText()), 3000);
            assertEquals("paused", page.state().getString("state"));
            assertEquals("定时关闭已暂停播放", host.controller.toastText.getText().toString());

            // Episode panel: choosing E2 asks the page to resolve that episode.
            controls.findViewById(R.id.tv_select).performClick();
            // The episode panel is a dialog, so it is read back as the latest shown dialog and
            // cast.
            EpisodePanel episodes = (EpisodePanel) ShadowDialog.getLatestDialog();
            // Rows are filled in after the panel opens; index 1 is the second row, which must
            // request episode e2.
            app.settle(() -> episodes.episodeList.getChildCount() == 2, 2000);
            episodes.episodeList.getChildAt(1).performClick();
            app.settle(() -> app.dataRequest("resolve_episode") != null, 2000);
            assertEquals("e2", app.dataRequest("resolve_episode").getString("episodeId"));

            // Line panel: the lines come from the page (line_options); choosing L2 asks for resolve_line.
            controls.findViewById(R.id.tv_switch_source).performClick();
            EpisodePanel lines = (EpisodePanel) ShadowDialog.getLatestDialog();
            // The line panel does not list lines until the page answers its line_options request,
            // so the test waits for that request.
            app.settle(() -> app.dataRequest("line_options") != null, 2000);
            JSONArray options = new JSONArray().put(new JSONObject().put("id", "l1").put("url", page.media("a.m3u8")))
                    .put(new JSONObject().put("id", "l2").put("url", page.media("c.m3u8")));
            // The reply must carry the same requestId to be matched; it supplies two lines, l1 on
            // a.m3u8 and l2 on c.m3u8.
            page.send("resolveDataRequest", page.command("resolve_data_request")
                    .put("requestId", app.dataRequest("line_options").getString("requestId"))
                    .put("success", true).put("data", new JSONObject().put("lines", options)));
            app.settle(() -> lines.sourceList.getChildCount() == 2, 2000);
            // Index 1 is the second line, l2, which must be sent as lineId in resolve_line.
            lines.sourceList.getChildAt(1).performClick();
            app.settle(() -> app.dataRequest("resolve_line") != null, 2000);
            assertEquals("l2", app.dataRequest("resolve_line").getString("lineId"));

            // The next open applies the saved preferences and the variant's scale mode.
            page.send("close", page.command("close"));
            page.send("openNativePlayer", page.openPayload(page.media("a.m3u8")).put("variantId", "v1"));
            // Preferences are applied to the new host asynchronously. The check reads activePlayer
            // fresh on each poll and tests for null, because the session is replaced by the
            // reopen.
            app.settle(() -> {
                NativePlayerHost now = NativePlayerSession.activePlayer;
                return now != null && now.controller.gestureView.doubleTapSeekEnabled && !now.autoPictureInPictureEnabled
                        && Math.abs(now.playbackRate - 2.5) <= 0.001 && Integer.valueOf(5).equals(now.screenScaleMode);
            }, 3000);
            NativePlayerHost reopened = NativePlayerSession.activePlayer;
            assertNotNull(reopened);
            assertTrue(reopened.controller.gestureView.doubleTapSeekEnabled);
            assertFalse(reopened.autoPictureInPictureEnabled);
            assertEquals(2.5, reopened.playbackRate, 0.001);
            assertEquals(Integer.valueOf(5), reopened.screenScaleMode);
        }
    }

    /**
     * Searches depth first in pre-order, testing the given view itself first, and returns the
     * first match or null. A view that is not a ViewGroup ends the loop at once, because the
     * instanceof check is part of the loop condition.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds two taps: DOWN at 0 ms and UP at 50, then DOWN at 150 and UP at 200, relative to now,
     * at the view's vertical centre. For example, with t = 1000 the event times are 1000, 1050,
     * 1150, 1200 and the down times are 1000, 1000, 1150, 1150.
     */
    private static void doubleTap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        long[] at = {0, 50, 150, 200};
        for (int i = 0; i < actions.length; i++) {
            // Each gesture's downTime must equal the time of its own DOWN event, so the second
            // tap's events use t + 150.
            long downTime = t + (i < 2 ? 0 : 150);
            MotionEvent event = MotionEvent.obtain(downTime, t + at[i], actions[i], x, y, 0);
            view.dispatchTouchEvent(event);
            // Events from obtain are recycled once dispatched, so each loop pass takes a fresh
            // one.
            event.recycle();
        }
    }
}
