/*
 * Checks that the capability document built for the page offers picture-in-picture only when the
 * device declares that feature. The test flips the feature in Robolectric's package manager and
 * rebuilds the document after each change. Some fields must not follow the flag: the auto
 * picture-in-picture default stays on, the token is not exposed to JavaScript, and the protocol
 * version is 2.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5ShellCapabilitiesTest {
    /**
     * Does a linear scan for an exact string match, so an empty array gives false.
     */
    private static boolean lists(JSONArray array, String name) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pictureInPictureFollowsTheDeviceFeature() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature("android.software.picture_in_picture", false);
        JSONObject without = H5ShellCapabilities.buildCapabilities(context);
        assertFalse(lists(without.getJSONArray("actions"), "playback.enterPictureInPicture"));
        // With the feature off, exactly one action name is left out, so supportedActions holds the
        // full actionNames count minus one.
        assertEquals(H5ShellCapabilities.actionNames.size() - 1, without.getJSONArray("supportedActions").length());
        assertFalse(without.getJSONObject("nativePlayer").getBoolean("supportsPictureInPicture"));
        // The auto default stays true even when the device cannot enter picture-in-picture.
        assertTrue(without.getJSONObject("nativePlayer").getBoolean("autoPictureInPictureDefault"));

        // The same context is reused, so the assertions below hold only if buildCapabilities reads
        // the feature anew on each call.
        shadowOf(context.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
        JSONObject with = H5ShellCapabilities.buildCapabilities(context);
        assertTrue(lists(with.getJSONArray("actions"), "playback.enterPictureInPicture"));
        assertTrue(with.getJSONObject("nativePlayer").getBoolean("supportsPictureInPicture"));
        assertFalse(with.getJSONObject("auth").getBoolean("exposesTokenToJavaScript"));
        assertEquals(2, with.getJSONObject("protocol").getInt("version"));
    }
}
