package tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.elneto.mobile.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import launcher.AppHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class FullscreenMicrophoneFileChooserJobTest {
    static final class Request extends PermissionRequest {
        final Uri origin;
        final String[] resources;
        String[] granted;
        boolean denied;

        Request(String origin, String... resources) {
            this.origin = Uri.parse(origin);
            this.resources = resources;
        }

        public Uri getOrigin() { return origin; }
        public String[] getResources() { return resources; }
        public void grant(String[] resources) { granted = resources; }
        public void deny() { denied = true; }
    }

    /** Fullscreen in and out with its events; the microphone for the page's origin only; a picked file. */
    @Test
    public void fullscreenMicrophoneAndFileChooser() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            app.start();
            MainActivity main = app.main;
            WebChromeClient chrome = shadowOf(main.webView).getWebChromeClient();

            View video = new View(main);
            boolean[] hidden = {false};
            chrome.onShowCustomView(video, () -> hidden[0] = true);
            assertSame(main.rootView, video.getParent());
            assertEquals(View.INVISIBLE, main.webView.getVisibility());
            app.settle(() -> !app.events("webview.fullscreenDidChange").isEmpty(), 1000);
            assertTrue(app.events("webview.fullscreenDidChange").get(0).getBoolean("active"));
            chrome.onHideCustomView();
            for (int frame = 0; frame < 40 && app.events("webview.fullscreenDidChange").size() < 2; frame++) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                app.settle(() -> app.events("webview.fullscreenDidChange").size() > 1, 20);
            }
            assertFalse(app.events("webview.fullscreenDidChange").get(1).getBoolean("active"));
            assertTrue(hidden[0]);
            assertNull(video.getParent());
            assertEquals(View.VISIBLE, main.webView.getVisibility());

            String mic = PermissionRequest.RESOURCE_AUDIO_CAPTURE;
            Request page = new Request(app.baseUrl(), mic);
            chrome.onPermissionRequest(page);
            app.settle(() -> page.granted != null, 1000);
            assertEquals("android.permission.RECORD_AUDIO", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
            assertArrayEquals(new String[] {mic}, page.granted);

            Request foreign = new Request("https://elsewhere.example", mic);
            Request camera = new Request(app.baseUrl(), PermissionRequest.RESOURCE_VIDEO_CAPTURE);
            chrome.onPermissionRequest(foreign);
            chrome.onPermissionRequest(camera);
            app.settle(() -> foreign.denied && camera.denied, 1000);
            assertTrue(foreign.denied && camera.denied);
            assertNull(foreign.granted);

            // A second chooser answers the pending one with nothing; the chooser intent goes out each time.
            // (Its result goes through FileChooserParams.parseResult, which needs a WebView engine that
            // Robolectric does not have.)
            List<Uri[]> chosen = new ArrayList<>();
            ValueCallback<Uri[]> callback = chosen::add;
            Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
            WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
                public int getMode() { return MODE_OPEN; }
                public String[] getAcceptTypes() { return new String[] {"*/*"}; }
                public boolean isCaptureEnabled() { return false; }
                public CharSequence getTitle() { return null; }
                public String getFilenameHint() { return null; }
                public Intent createIntent() { return chooser; }
            };
            assertTrue(chrome.onShowFileChooser(main.webView, callback, params));
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
            assertTrue(chrome.onShowFileChooser(main.webView, uris -> { }, params));
            assertEquals(1, chosen.size());
            assertNull(chosen.get(0));
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        }
    }
}
