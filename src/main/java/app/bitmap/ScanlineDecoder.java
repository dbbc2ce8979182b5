/*
 * Decodes a run-length coded, interlaced bitmap into a pixel array. decodeRows covers every second
 * row of a rectangle, reads variable-length codes and fills each run with a color from the
 * four-entry palette. The other fields hold the bitmap's timing, size and bounds.
 */
package app.bitmap;

import androidx.media3.common.util.ParsableBitArray;

import android.graphics.Rect;

import java.util.Arrays;

public final class ScanlineDecoder {
    public long endTimeMs;
    public boolean isComplete;
    public boolean isDirty;
    public Rect bounds;
    public int height;
    public long startTimeMs;
    public int width;
    public int cursorY = -1;
    public int cursorX = -1;
    public final int[] palette = new int[4];
    public int[] pixels;

    public ScanlineDecoder() {
        // Both times start at Long.MIN_VALUE + 1, which marks them as unset.
        long timeUnset = -9223372036854775807L;
        this.startTimeMs = timeUnset;
        this.endTimeMs = timeUnset;
    }

    public static int safeGet(int[] values, int index) {
        // Indexes outside 0..length-1 fall back to the first element, so values must not be empty.
        return (index < 0 || index >= values.length) ? values[0] : values[index];
    }

    public static int withAlpha(int color, int alpha) {
        // The 4-bit alpha is multiplied by 17 to reach 0..255 and replaces the top byte. For
        // example, 15 gives 255 and 8 gives 136 (0x88).
        return (color & 0xFFFFFF) | (alpha * 17 << 24);
    }

    public final void decodeRows(ParsableBitArray bits, boolean evenRows, Rect rect, int[] output) {
        int width = rect.width();
        int height = rect.height();
        // evenRows selects rows 0, 2, 4 and so on, otherwise rows 1, 3, 5 and so on.
        int row = !evenRows ? 1 : 0;
        int offset = row * width;
        while (true) {
            int x = 0;
            while (true) {
                // Read nibbles until the code reaches the threshold for its length; low 2 bits are the color, the rest the run.
                int threshold = 1;
                int code = 0;
                int colorIndex;
                int runLength;
                while (true) {
                    if (code >= threshold || threshold > 64) {
                        colorIndex = code & 3;
                        // A code below 4 means fill to the end of the line. For example, the
                        // single nibble 0x9 gives color 1 and a run of 2.
                        runLength = code < 4 ? width : code >> 2;
                        break;
                    }
                    if (bits.b() < 4) {
                        return;
                    }
                    code = code << 4 | bits.g(4);
                    threshold <<= 2;
                }
                // Clamping stops a run from spilling into the next row.
                int min = Math.min(runLength, width - x);
                if (min > 0) {
                    int end = offset + min;
                    Arrays.fill(output, offset, end, this.palette[colorIndex]);
                    x += min;
                    offset = end;
                }
                if (x >= width) {
                    // Stepping two rows stays on one field, so output must hold height*width
                    // entries.
                    row += 2;
                    if (row >= height) {
                        return;
                    }
                    offset = width * row;
                    bits.c();
                    break;
                }
            }
        }
    }
}
