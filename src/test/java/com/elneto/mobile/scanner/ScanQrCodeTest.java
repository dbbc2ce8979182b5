/*
 * Tests the scan request from the page end to end. A protocol message for scanner.scanQrCode makes
 * MainActivity start the scanner screen, whose camera reads frames from the image file named by a
 * system property. The screen's result comes back to the page as the response for the same
 * requestId. One test decodes a generated QR image and runs two cancellations; the other sets
 * results on the screen directly to check how MainActivity turns them into success, error and
 * missing-value answers.
 */
package com.elneto.mobile.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** scanner.scanQrCode from the page, through MainActivity's launcher, the scanner screen and the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {
    /**
     * The frames property is process-wide, so it is cleared after each test to keep a later scan
     * from finding a frame.
     */
    @After
    public void clearCamera() {
        System.clearProperty("elneto.camera.frames");
    }

    static File qrPng(String text) throws Exception {
        // A 240 by 240 module matrix; every true cell becomes a black pixel and every false one
        // white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The file is removed when the JVM exits, not at the end of the test.
        File png = File.createTempFile("qrcode", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        return png;
    }

    /**
     * Builds a protocol version 2 message by hand; its answer is collected later by requestId
     * through answer.
     */
    static void post(AppHarness h, String id, JSONObject params) throws Exception {
        h.post(new JSONObject().put("protocolVersion", 2).put("requestId", id).put("module", "scanner")
                .put("action", "scanQrCode").put("params", params).toString());
    }

    /** The scanner screen the app started last, once it has begun to finish. */
    static Activity finishedScanner(AppHarness h) throws Exception {
        // Looks only at the last started activity, so an earlier finished scanner does not satisfy
        // the wait.
        h.settle(() -> h.activities.get(h.activities.size() - 1) instanceof QrScannerActivity
                && h.activities.get(h.activities.size() - 1).isFinishing(), 5000);
        Activity scanner = h.activities.get(h.activities.size() - 1);
        assertTrue(scanner instanceof QrScannerActivity);
        assertTrue(scanner.isFinishing());
        return scanner;
    }

    /** The app's answer to the scan, once the finished screen's result has gone back to MainActivity. */
    static JSONObject answer(AppHarness h, String id) throws Exception {
        h.settle(() -> h.response(id) != null, 3000);
        return h.response(id);
    }

    @Test
    public void scanQrCode() throws Exception {
        System.setProperty("elneto.camera.frames", qrPng("https://example.org/watch?id=7").getPath());
        try (AppHarness h = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            h.start();
            // The hint is padded; the screen receives it trimmed in the qr_scanner_hint extra.
            post(h, "scan1", new JSONObject().put("scanId", "s-1").put("hint", "  Scan the TV code  "));
            Activity scanner = finishedScanner(h);
            assertEquals("Scan the TV code", scanner.getIntent().getStringExtra("qr_scanner_hint"));
            JSONObject payload = answer(h, "scan1").getJSONObject("payload");
            assertEquals("success", payload.getString("status"));
            assertEquals("s-1", payload.getString("scanId"));
            assertEquals("QR_CODE", payload.getString("format"));
            assertEquals("https://example.org/watch?id=7", payload.getString("rawValue"));
            assertEquals("url", payload.getJSONObject("content").getString("kind"));
            assertEquals("https://example.org/watch?id=7", payload.getJSONObject("content").getString("url"));

            // Closing the screen: no frame comes now, the close button ends the scan, and so does a back press.
            System.clearProperty("elneto.camera.frames");
            for (String id : new String[] {"scan2", "scan3"}) {
                post(h, id, new JSONObject());
                // The wait needs a new scanner instance, not the first scan's screen.
                h.settle(() -> h.top() instanceof QrScannerActivity && h.top() != scanner, 3000);
                if (id.equals("scan2")) {
                    // A second request while a scan is open is refused with scanner_busy, and the
                    // open scan still gets its own answer below.
                    JSONObject busy = h.request("scanner", "scanQrCode", new JSONObject(), 3000);
                    assertFalse(busy.getBoolean("success"));
                    assertEquals("scanner_busy", busy.getString("error"));
                    assertTrue(h.tap("关闭"));
                } else {
                    h.back();
                }
                JSONObject cancelled = answer(h, id);
                // A cancelled scan still counts as success; only the payload status tells it
                // apart, and a scanId is filled in even though none was sent.
                assertTrue(cancelled.toString(), cancelled.getBoolean("success"));
                assertEquals("cancelled", cancelled.getJSONObject("payload").getString("status"));
                assertFalse(cancelled.getJSONObject("payload").getString("scanId").isEmpty());
            }
        }
    }

    /** What MainActivity makes of the screen's result: text content, the error extra first, a value missing. */
    @Test
    public void scanResultsReachThePageByTheirRules() throws Exception {
        try (AppHarness h = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            h.start();
            // Raw text that is not a URL, padded with spaces: it is trimmed, reported as QR_CODE
            // and classed as text.
            JSONObject text = answer(h, "t", Activity.RESULT_OK, new Intent().putExtra("qr_scanner_raw_value", "  WIFI:S:home;;  "));
            assertEquals("WIFI:S:home;;", text.getJSONObject("payload").getString("rawValue"));
            assertEquals("QR_CODE", text.getJSONObject("payload").getString("format"));
            assertEquals("text", text.getJSONObject("payload").getJSONObject("content").getString("kind"));
            assertEquals("WIFI:S:home;;", text.getJSONObject("payload").getJSONObject("content").getString("text"));
            // An error extra wins even with RESULT_OK and a raw value present.
            JSONObject failed = answer(h, "e", Activity.RESULT_OK, new Intent()
                    .putExtra("qr_scanner_raw_value", "x").putExtra("qr_scanner_error", "scanner_camera_start_failed"));
            assertFalse(failed.getBoolean("success"));
            assertEquals("scanner_camera_start_failed", failed.getString("error"));
            // RESULT_OK with no intent at all yields scanner_result_missing.
            JSONObject missing = answer(h, "m", Activity.RESULT_OK, null);
            assertEquals("scanner_result_missing", missing.getString("error"));
        }
    }

    /**
     * Posts a scan and waits until one more activity has been started than before. It then sets
     * the given result on the top screen and finishes it, and returns the response MainActivity
     * sends for id.
     */
    static JSONObject answer(AppHarness h, String id, int code, Intent data) throws Exception {
        int before = h.startedActivities.size();
        post(h, id, new JSONObject());
        h.settle(() -> h.startedActivities.size() > before, 3000);
        Activity scanner = h.top();
        scanner.setResult(code, data);
        scanner.finish();
        return answer(h, id);
    }
}
