/*
 * Drives the app under Robolectric through the page's fullscreen, microphone and file-chooser
 * requests, and checks both what the app shows and what the WebView engine is told back. One
 * AppHarness is started once and shared by three phases in a fixed order. Each assertion on
 * app.engine reads by index, so the entries left by earlier phases (one from fullscreen, three
 * from permissions) fix every later index. Each check on events or engine answers follows a settle
 * call whose condition names what must have arrived.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.PermissionRequest;

import com.elneto.mobile.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import launcher.AppHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullscreenMicrophoneFileChooserJobTest {
    /** Fullscreen in and out with its events; the microphone for the page's origin only; a picked file, a cancel. */
    @Test
    public void fullscreenMicrophoneAndFileChooser() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            app.start();
            MainActivity main = app.main;

            // Entering fullscreen returns the page's custom view; the app attaches it directly to
            // its root view and hides the WebView with INVISIBLE rather than GONE.
            View video = app.fullscreen();
            assertSame(main.rootView, video.getParent());
            assertEquals(View.INVISIBLE, main.webView.getVisibility());
            // The fullscreenDidChange event reaches the page asynchronously, so the test settles
            // until the first one is recorded before reading its active flag.
            app.settle(() -> !app.events("webview.fullscreenDidChange").isEmpty(), 1000);
            assertTrue(app.events("webview.fullscreenDidChange").get(0).getBoolean("active"));
            app.exitFullscreen();
            app.settle(() -> app.events("webview.fullscreenDidChange").size() > 1, 1000);
            assertFalse(app.events("webview.fullscreenDidChange").get(1).getBoolean("active"));
            // At this point the hidden-view notice is the only engine answer, so it sits at index
            // 0 and the permission answers start at index 1.
            assertEquals(List.of("fullscreen view hidden"), app.engine);
            assertNull(video.getParent());
            assertEquals(View.VISIBLE, main.webView.getVisibility());

            String mic = PermissionRequest.RESOURCE_AUDIO_CAPTURE;
            // A microphone request from the page's own origin first triggers the runtime
            // RECORD_AUDIO request, then a grant recorded as engine entry 1.
            app.permission(app.pageOrigin(), mic);
            app.settle(() -> app.engine.size() > 1, 1000);
            assertEquals("android.permission.RECORD_AUDIO", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
            assertEquals("permission granted: " + mic, app.engine.get(1));
            // Two refusals follow in request order: the microphone for another origin, and video
            // capture for the page's own origin; they become entries 2 and 3.
            app.permission("https://elsewhere.example/", mic);
            app.permission(app.pageOrigin(), PermissionRequest.RESOURCE_VIDEO_CAPTURE);
            app.settle(() -> app.engine.size() > 3, 1000);
            assertEquals(List.of("permission denied: " + mic, "permission denied: " + PermissionRequest.RESOURCE_VIDEO_CAPTURE),
                    app.engine.subList(2, 4));

            // A second chooser answers the pending one with nothing; the picked file reaches the page; a cancel gives none.
            File picked = File.createTempFile("picked", ".txt");
            Files.writeString(picked.toPath(), "notes");
            assertTrue(app.chooseFile());
            // The second call still returns true while the first chooser is pending; the first is
            // then answered with no files (entry 5), and a new ACTION_GET_CONTENT picker is
            // opened.
            assertTrue(app.chooseFile());
            app.settle(() -> false, 200);
            assertEquals(Intent.ACTION_GET_CONTENT, app.startedActivities.get(app.startedActivities.size() - 1).getAction());
            assertTrue(app.pick(picked));
            app.settle(() -> app.engine.size() > 7, 1000);
            assertEquals("files chosen: none", app.engine.get(5));
            // The picked file arrives as a content Uri under the launcher.picker.files authority,
            // with the file's absolute path as its path.
            assertEquals("files chosen: [content://launcher.picker.files" + picked.getAbsolutePath() + "]", app.engine.get(7));
            assertTrue(app.chooseFile());
            app.settle(() -> false, 200);
            // Picking null cancels the picker, and the chooser is answered with no files as entry
            // 9.
            assertTrue(app.pick(null));
            app.settle(() -> app.engine.size() > 9, 1000);
            assertEquals("files chosen: none", app.engine.get(9));
        }
    }
}
