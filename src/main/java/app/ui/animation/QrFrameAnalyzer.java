/*
 * Decodes QR codes from camera analysis frames. The constructor sets up the reader with QR-only
 * hints. g throttles attempts to one every 120 ms, turns each image into an upright LumaFrame
 * through toLumaFrame, and tries to decode it. The first non-blank, trimmed text goes to the
 * callback. After that, the scanned flag makes every later frame skip decoding. On every path the
 * reader is reset and the image is closed. lastScanTimeMs and scanned are plain fields with no
 * synchronization.
 */
package app.ui.animation;

import android.os.SystemClock;

import app.dlna.CallbackDispatcher;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import d8.f_2;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import app.lantano.a1_2;
import androidx.camera.core.ImageAnalysis;
import app.lantano.r1_2;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.util.EnumMap;
import kotlin.collections.CollectionsKt;

public final class QrFrameAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Called at most once per analyzer, because scanned is set before the call and checked on
     * every frame.
     */
    public final CallbackDispatcher callback;

    /** Time of the last decode attempt; frames are throttled to one per 120 ms. */
    public long lastScanTimeMs;

    /** stop after first success */
    public boolean scanned;

    /** ZXing reader */
    public final f_2 reader;

    public QrFrameAnalyzer(CallbackDispatcher callback) {
        this.callback = callback;
        f_2 reader = new f_2();
        // Restricts decoding to QR codes, asks for the slower, more thorough search, and also
        // accepts inverted (light-on-dark) codes.
        EnumMap hints = new EnumMap(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS,
                CollectionsKt.listOf(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.ALSO_INVERTED, Boolean.TRUE);
        reader.c(hints);
        this.reader = reader;
    }

    @Override
    public final void g(r1_2 image) {
        f_2 decoder = this.reader;
        try {
            if (!scanned) {
                long now = SystemClock.elapsedRealtime();
                // lastScanTimeMs starts at 0 and elapsedRealtime counts from boot, so the first
                // frame always passes. For example, after an attempt at 10,000 ms, frames arriving
                // before 10,120 ms are dropped. They are still closed in finally.
                if (now - lastScanTimeMs >= 120) {
                    lastScanTimeMs = now;
                    LumaFrame luma = toLumaFrame(image);
                    if (luma != null) {
                        // Crops nothing: offset 0,0 with the full width and height. The frame is
                        // also not mirrored horizontally.
                        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luma.bytes, luma.width, luma.height, 0, 0, luma.width, luma.height, false);
                        String text = null;
                        Object result;
                        // Every Throwable from binarizing or decoding becomes a Kotlin failure and
                        // then null. A frame without a readable code therefore just ends without a
                        // result and without an exception.
                        try {
                            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                            if (decoder.b == null) {
                                decoder.c(null);
                            }
                            result = decoder.b(bitmap);
                        } catch (Throwable th) {
                            result = kotlin.ResultKt.createFailure(th);
                        }
                        if (result instanceof kotlin.Result.Failure) {
                            result = null;
                        }
                        Result qr = (Result) result;
                        if (qr != null) {
                            String value = qr.getText();
                            if (value != null) {
                                text = StringsKt.trim(value).toString();
                            }
                        }
                        // A null result and a null text both become the empty string, so one
                        // length check decides success. A code whose text is only whitespace trims
                        // to empty and is ignored.
                        if (text == null) {
                            text = "";
                        }
                        if (text.length() > 0) {
                            // The flag is set before the callback runs, so no later frame can
                            // report a second result, even if the callback is slow.
                            scanned = true;
                            callback.invoke(text);
                        }
                    }
                }
            }
        } finally {
            // This runs for every delivered image, including throttled, skipped and failed ones,
            // so each image is released.
            decoder.reset();
            image.close();
        }
    }

    /**
     * Copies the first image plane into a packed width * height array, honoring its row and pixel strides,
     * then rotates it by the frame's rotation degrees. Returns null when there is no plane or the buffer
     * is too short.
     */
    public static LumaFrame toLumaFrame(r1_2 image) {
        int h = image.b0;
        int w = image.a0;
        a1_2[] planes = image.T.f();
        Intrinsics.checkNotNullExpressionValue(planes, "getPlanes(...)");
        a1_2 yPlane = planes.length == 0 ? null : planes[0];
        if (yPlane == null) return null;

        // Absolute reads through a duplicate leave the plane buffer's own position and limit
        // untouched.
        ByteBuffer src = yPlane.e().duplicate();
        // The packed output drops row padding. With rowStride 1088 and width 1080, source rows
        // start 1088 bytes apart but land 1080 bytes apart in pixels. A pixelStride above 1 skips
        // the bytes between samples.
        byte[] pixels = new byte[w * h];
        int rowStride = yPlane.d();
        int pixelStride = yPlane.l();
        for (int y = 0; y < h; y++) {
            int rowOffset = y * rowStride;
            for (int x = 0; x < w; x++) {
                int srcIndex = rowOffset + x * pixelStride;
                // A single index at or past the limit abandons the whole frame. g then skips
                // decoding for it.
                if (srcIndex >= src.limit()) return null;
                pixels[y * w + x] = src.get(srcIndex);
            }
        }
        int rotation = image.Z.d();
        // Maps any integer, including negatives, into 0..359. For example, -90 becomes 270 and 450
        // becomes 90. Values that are not multiples of 90 reach default and stay unrotated.
        int ccwTimes = (rotation % 360 + 360) % 360;
        switch (ccwTimes) {
            case 0:
                return new LumaFrame(pixels, w, h);
            // Turns the frame 90° clockwise: source row r, column c lands at row c, column h-1-r,
            // so the result is h wide and w tall. In a 4x2 frame, the top-left pixel ends at the
            // top-right of the 2x4 result.
            case 90:
                byte[] out90 = new byte[w * h];
                int x = 0;
                while (x < h) {
                    int y = 0;
                    while (y < w) {
                        out90[(h - x - 1) + (y * h)] = pixels[(x * w) + y];
                        y++;
                    }
                    x++;
                }
                return new LumaFrame(out90, h, w);
            // Reverses both axes, so the first source byte becomes the last output byte. The
            // dimensions are unchanged.
            case 180:
                byte[] out180 = new byte[w * h];
                for (int y = 0; y < h; y++) {
                    for (int x2 = 0; x2 < w; x2++) {
                        out180[(w - x2 - 1) + (h - y - 1) * w] = pixels[y * w + x2];
                    }
                }
                return new LumaFrame(out180, w, h);
            // Turns the frame 90° counterclockwise: row r, column c lands at row w-1-c, column r.
            // The source's top row becomes the left column, and width and height swap.
            case 270:
                byte[] out270 = new byte[w * h];
                for (int y2 = 0; y2 < h; y2++) {
                    for (int x3 = 0; x3 < w; x3++) {
                        out270[(w - x3 - 1) * h + y2] = pixels[y2 * w + x3];
                    }
                }
                return new LumaFrame(out270, h, w);
            default:
                return new LumaFrame(pixels, w, h);
        }
    }
}
