/*
 * Holds one camera frame as one luminance byte per pixel, stored row by row, with its width and
 * height. QrFrameAnalyzer builds it and feeds it to ZXing's PlanarYUVLuminanceSource.
 */
package app.ui.animation;

import app.display.MiscUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/** Represents one camera frame in a format ZXing can decode. */
public final class LumaFrame {
    /**
     * Its length is expected to be width * height. The constructor stores the array as given,
     * without copying it.
     */
    public final byte[] bytes;
    public final int height;
    public final int width;

    public LumaFrame(byte[] bytes, int width, int height) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LumaFrame)) {
            return false;
        }
        LumaFrame lumaFrame = (LumaFrame) other;
        // Intrinsics.areEqual uses the array's own equals, which compares references. Two frames
        // are equal only when they share the same array object, not merely equal contents.
        if (!Intrinsics.areEqual(this.bytes, lumaFrame.bytes)) {
            return false;
        }
        if (this.width != lumaFrame.width) {
            return false;
        }
        if (this.height != lumaFrame.height) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The array is hashed by content through Arrays.hashCode, then mixed with width and
        // height.
        return MiscUtils.hashCombine(
                this.width,
                Arrays.hashCode(bytes) * 31,
                31)
                + Integer.hashCode(height);
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(bytes);
        StringBuilder sb = new StringBuilder("LumaFrame(bytes=");
        sb.append(arrays);
        sb.append(", width=");
        sb.append(width);
        sb.append(", height=");
        return MiscUtils.appendIntAndString(sb, height, ")");
    }
}
