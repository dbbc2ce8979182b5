/*
 * Checks ExternalLinkHelper: how a link is recognised as an APK, and which links openInExternalApp
 * hands to another app through a VIEW intent.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalLinkHelperTest {
    @Test
    public void apkIsRecognisedByMimeTypeSegmentOrFilename() {
        Uri page = Uri.parse("https://example.test/watch/1");
        // One sign is enough: here only the MIME type marks the APK, on a page URL with no .apk in
        // it.
        assertTrue(ExternalLinkHelper.isApkLink(page, "application/vnd.android.package-archive", null));
        // The path match ignores case.
        assertTrue(ExternalLinkHelper.isApkLink(Uri.parse("https://example.test/app.APK"), null, null));
        assertTrue(ExternalLinkHelper.isApkLink(page, "text/html", "setup.apk"));
        assertFalse(ExternalLinkHelper.isApkLink(page, "text/html", "movie.mp4"));
    }

    @Test
    public void onlyHttpsLinksGoToAnotherApp() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ExternalLinkHelper.openInExternalApp(app, "http://example.test/a"));
        // A scheme with nothing after it is refused, just like plain http.
        assertFalse(ExternalLinkHelper.openInExternalApp(app, "https://"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Surrounding spaces are trimmed, as the started intent's data string shows.
        assertTrue(ExternalLinkHelper.openInExternalApp(app, "  https://example.test/a  "));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.test/a", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application context,
        // not from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
