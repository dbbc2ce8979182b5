/*
 * Checks the scanner screen on its own, outside the bridge. Without a camera feature it ends at
 * once with a camera-unavailable error. With a camera but a refused permission, it asks for CAMERA
 * and ends with a permission error. Later back or close actions leave that first result in place.
 */
package com.elneto.mobile.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import launcher.AppHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scanner screen's own error paths: no camera, permission refused; one result at most. */
@RunWith(RobolectricTestRunner.class)
public class QrScannerActivityTest {
    /**
     * Builds the screen with a plain intent and takes it through setup, so its startup checks have
     * run by the time it returns.
     */
    static QrScannerActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(QrScannerActivity.class, new Intent(app, QrScannerActivity.class)).setup().get();
    }

    /**
     * Every error ends the screen with RESULT_CANCELED and the error code in the result intent's
     * qr_scanner_error extra.
     */
    static String error(Activity scanner) {
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        return shadowOf(scanner).getResultIntent().getStringExtra("qr_scanner_error");
    }

    @Test
    public void screenErrorsEndTheScanOnce() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("scanner_camera_unavailable", error(open()));

        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        QrScannerActivity refused = open();
        assertEquals("android.permission.CAMERA", shadowOf(refused).getLastRequestedPermission().requestedPermissions[0]);
        refused.onRequestPermissionsResult(shadowOf(refused).getLastRequestedPermission().requestCode,
                new String[] {"android.permission.CAMERA"}, new int[] {-1});
        assertEquals("scanner_permission_denied", error(refused));

        // A later back press or close click does not overwrite the delivered result.
        refused.onBackPressed();
        AppHarness.click(refused.getWindow().getDecorView(), "关闭");
        assertEquals("scanner_permission_denied", error(refused));
    }
}
