/*
 * Tests the page-driven slot that positions the embedded video, presentation changes between
 * embedded and fullscreen, and entering and closing picture-in-picture in both the embedded and
 * the dedicated host. Each slot update names an owner operation_id and a generation. The reply's
 * slotReason shows whether the update was applied, ignored as stale, or refused because the owner
 * was retired, the owner was empty or the slotId differs. The tests read the applied rect back
 * from the player view's FrameLayout margins and size. framesUntil steps the main looper in
 * frame-sized slices, because the return to embedded waits for a stable window.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PictureInPictureParams;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.FrameLayout;
import java.time.Duration;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerSlotJobTest {
    @Before
    public void clear() {
        // Clears the shared session before each test; the second test depends on no session being
        // open.
        PlayerPage.clearSession();
    }

    /**
     * Always sends slotId s1 and devicePixelRatio 2, and callers override slotId with put where
     * needed. For example, left 10, top 20, 140 by 90 comes out as margins 20,40 and size 280x180.
     */
    private static JSONObject slot(String operation, long generation, int left, int top, int width, int height) throws Exception {
        return new JSONObject().put("slotId", "s1").put("operation_id", operation).put("generation", generation)
                .put("devicePixelRatio", 2).put("rect", new JSONObject().put("left", left).put("top", top)
                        .put("width", width).put("height", height));
    }

    private static String presentation(PlayerPage page) throws Exception {
        return page.state().getString("presentation");
    }

    /** The window's frames pass until the condition holds (the restore waits for a stable window). */
    private static void framesUntil(AppHarness app, java.util.function.Supplier<Boolean> done) throws Exception {
        // Stops as soon as done holds, or after at most 100 steps of 17 ms (1.7 s of looper time).
        // It never fails by itself; the callers assert afterwards.
        for (int i = 0; i < 100 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            // A condition that is never true makes settle use its whole 5 ms on each pass.
            app.settle(() -> false, 5);
        }
    }

    @Test
    public void placesTheVideoOverTheSlotChangesPresentationAndClosesFromPictureInPicture() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            // The page's slot comes before the open; the open replays it. Rects are CSS pixels × devicePixelRatio.
            assertTrue(page.send("updateNativePlayerSlot", slot("op1", 1, 10, 20, 140, 90)).getBoolean("slotApplied"));
            page.send("openNativePlayer", page.openPayload(page.media("a.m3u8")).put("presentation", "embedded"));
            page.settleUntilState("playing", 10000);
            NativePlayerHost host = NativePlayerSession.activePlayer;
            FrameLayout.LayoutParams placed = (FrameLayout.LayoutParams) host.playerView.getLayoutParams();
            assertEquals(host.rootContainer, host.playerView.getParent());
            // Each value is doubled by the ratio: 10,20 becomes 20,40 and 140x90 becomes 280x180.
            assertEquals("20,40 280x180", placed.leftMargin + "," + placed.topMargin + " " + placed.width + "x" + placed.height);

            // A newer update moves it; an older generation of the same owner is ignored.
            JSONObject moved = page.send("updateNativePlayerSlot", slot("op1", 2, 5, 30, 100, 50));
            assertEquals("updated", moved.getString("slotReason"));
            placed = (FrameLayout.LayoutParams) host.playerView.getLayoutParams();
            // The generation-2 rect 5,30 100x50, doubled, gives 10,60 200x100.
            assertEquals("10,60 200x100", placed.leftMargin + "," + placed.topMargin + " " + placed.width + "x" + placed.height);
            // Generation 1 is below op1's last applied generation 2, so the update is ignored and
            // the layout keeps the generation-2 rect.
            JSONObject stale = page.send("updateNativePlayerSlot", slot("op1", 1, 0, 0, 10, 10));
            assertEquals("stale_generation", stale.getString("slotReason"));
            assertTrue(stale.getBoolean("slotIgnored"));

            // Sent with app.request rather than page.send; its reply carries the error code at the
            // top level.
            JSONObject unknown = app.request("playback", "setNativePlayerPresentation",
                    new JSONObject().put("presentation", "sideways"), 20000);
            assertEquals("native_player_presentation_invalid", unknown.getString("error"));

            // Fullscreen turns the screen to the landscape video; embedded brings it back to the slot once the window is stable.
            JSONObject full = page.send("setNativePlayerPresentation",
                    new JSONObject().put("presentation", "fullscreen"));
            assertEquals("fullscreen", full.getString("presentation"));
            // The orientation request lands over later frames, so frames are stepped until it
            // shows.
            framesUntil(app, () -> app.main.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.main.getRequestedOrientation());
            // In landscape the switch-screen button turns it to portrait (vertical mode); there, back to landscape.
            app.rotate("land");
            host.controller.portraitPanel.switchScreenButton.performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.main.getRequestedOrientation());
            app.rotate("port");
            host.controller.portraitPanel.switchScreenButton.performClick();
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.main.getRequestedOrientation());
            page.send("setNativePlayerPresentation", new JSONObject().put("presentation", "embedded"));
            // The host must be back in EMBEDDED with restoringEmbedded cleared before the layout
            // is read; otherwise the margins could still be mid-restore.
            framesUntil(app, () -> host.presentation == DisplayMode.EMBEDDED && !host.restoringEmbedded);
            // Only the last presentationchange event matters, because the earlier ones reported
            // fullscreen.
            app.settle(() -> {
                JSONObject change = null;
                for (JSONObject event : app.events("playback.nativePlayerDidChange")) {
                    if ("presentationchange".equals(event.optString("event"))) {
                        change = event;
                    }
                }
                return change != null && "embedded".equals(change.optString("presentation"));
            }, 3000);
            assertEquals("embedded", presentation(page));
            placed = (FrameLayout.LayoutParams) host.playerView.getLayoutParams();
            // After the restore, the layout is again the last applied rect (generation 2), not the
            // stale generation-1 one.
            assertEquals("10,60 200x100", placed.leftMargin + "," + placed.topMargin + " " + placed.width + "x" + placed.height);
            JSONObject last = null;
            for (JSONObject event : app.events("playback.nativePlayerDidChange")) {
                if ("presentationchange".equals(event.optString("event"))) {
                    last = event;
                }
            }
            assertEquals("embedded", last.getString("presentation"));

            // Picture-in-picture (16:9 from the video, with the close action); the system's close tap ends the session.
            JSONObject pip = page.send("enterPictureInPicture", page.command("enter_picture_in_picture"));
            assertEquals("picture_in_picture", pip.getJSONObject("result").getString("presentation"));
            assertTrue(app.main.isInPictureInPictureMode());
            // The params are built from the host, so the aspect ratio and close action seen here
            // are the ones the host produces.
            PictureInPictureParams params = host.buildPictureInPictureParams();
            assertEquals(16.0 / 9, params.getAspectRatioFloat(), 0.001);
            // The mode change is delivered by hand so that the host reacts and reports
            // playback.pictureInPictureDidChange.
            app.main.onPictureInPictureModeChanged(true, app.main.getResources().getConfiguration());
            app.settle(() -> !app.events("playback.pictureInPictureDidChange").isEmpty(), 3000);
            assertTrue(app.events("playback.pictureInPictureDidChange").get(0).getBoolean("active"));
            // Sending the close action's PendingIntent stands for the system's close tap.
            params.getCloseAction().getActionIntent().send();
            app.settle(() -> app.main.isFinishing(), 3000);
            assertTrue(app.main.isFinishing());
            assertFalse(host.hasActiveSession());
            assertFalse(host.playerView.isPlaying());
        }
    }

    @Test
    public void slotBelongsToTheLatestOperationAndPresentationNeedsASession() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            // An empty operation_id is refused before any owner or generation check.
            assertEquals("invalid_slot_owner", page.send("updateNativePlayerSlot", slot("", 1, 0, 0, 10, 10)).getString("slotReason"));
            assertEquals("updated", page.send("updateNativePlayerSlot", slot("op1", 1, 0, 0, 10, 10)).getString("slotReason"));
            // A new operation takes the slot; the one it replaced can never claim it again, nor detach it.
            assertEquals("updated", page.send("updateNativePlayerSlot", slot("op2", 1, 0, 0, 10, 10)).getString("slotReason"));
            // Generation 5 is higher than any seen so far, but op1 was retired when op2 took the
            // slot, so it is still refused.
            assertEquals("retired_slot_owner", page.send("updateNativePlayerSlot", slot("op1", 5, 0, 0, 10, 10)).getString("slotReason"));
            // Detach is refused in the same way for the retired owner, whatever its generation.
            assertEquals("stale_detach", page.send("detachNativePlayerSlot", slot("op1", 5, 0, 0, 0, 0)).getString("slotReason"));
            // op2 is the current owner, but slotId s2 differs from the slot's s1, so the update is
            // refused.
            assertEquals("slot_id_mismatch", page.send("updateNativePlayerSlot", slot("op2", 2, 0, 0, 10, 10).put("slotId", "s2"))
                    .getString("slotReason"));
            // The owner's detach hides the slot; with no session, none is retained.
            JSONObject detached = page.send("detachNativePlayerSlot", slot("op2", 1, 0, 0, 0, 0));
            assertEquals("detached", detached.getString("slotReason"));
            assertFalse(detached.getBoolean("slotVisible"));
            assertFalse(detached.getBoolean("sessionRetained"));

            // Presentation changes and picture-in-picture need an open session.
            JSONObject refused = app.request("playback", "setNativePlayerPresentation", new JSONObject().put("presentation", "pip"), 20000);
            assertEquals("native_player_not_ready", refused.getString("error"));
            JSONObject pip = page.send("enterPictureInPicture", page.command("enter_picture_in_picture"));
            assertEquals("rejected", pip.getString("state"));
            assertEquals("native_player_not_ready", pip.getJSONObject("error").getString("code"));
        }
    }

    @Test
    public void closesTheFullScreenActivityFromPictureInPicture() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            // Marks picture-in-picture as a supported feature on the shadow package manager before
            // the dedicated activity starts.
            shadowOf(app.main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
            // (The activity's start idles the looper, so the open's reply is not kept by the harness.)
            app.post(new JSONObject().put("protocolVersion", 2).put("requestId", "open").put("module", "playback")
                    .put("action", "openNativePlayer").put("params", page.openPayload(page.media("d.m3u8"))
                            .put("playerHostMode", "dedicated")).toString());
            // The dedicated player activity starts on top of the main activity, so it is the
            // second entry in activities.
            app.settle(() -> app.activities.size() > 1, 5000);
            NativePlayerActivity player = (NativePlayerActivity) app.activities.get(1);
            page.settleUntilState("playing", 10000);

            JSONObject pip = page.send("enterPictureInPicture", page.command("enter_picture_in_picture"));
            assertEquals("applied", pip.getString("state"));
            assertTrue(player.isInPictureInPictureMode());
            // The mode change is delivered by hand, as in the embedded test above.
            player.onPictureInPictureModeChanged(true, player.getResources().getConfiguration());
            // Here the close action comes from the activity's own params, not from the embedded
            // host.
            player.buildPipParams().getCloseAction().getActionIntent().send();
            // Both conditions are awaited: the activity finishing and the close event reaching the
            // page.
            app.settle(() -> player.isFinishing() && page.events().contains("close"), 3000);
            assertTrue(player.isFinishing());
            assertTrue(page.events().contains("close"));
        }
    }
}
