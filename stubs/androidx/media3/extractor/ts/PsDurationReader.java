// Stand-in for androidx.media3.extractor.ts.PsDurationReader (media3-extractor): readScrValueFromPack.
package androidx.media3.extractor.ts;

import util.ParsableBytes;

/**
 * Keeps only the static SCR read; media3's reader can also be instantiated to find stream
 * durations.
 */
public final class PsDurationReader {
    private PsDurationReader() {
    }

    public static long readScrValueFromPack(ParsableBytes packetBuffer) {
        int originalPosition = packetBuffer.position;
        if (packetBuffer.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] b = new byte[9];
        System.arraycopy(packetBuffer.data, originalPosition, b, 0, 9);
        packetBuffer.setPosition(originalPosition);
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) != 0x04 || (b[4] & 0x04) != 0x04 || (b[5] & 0x01) != 0x01
                || (b[8] & 0x03) != 0x03) {
            return -9223372036854775807L;
        }
        return (((long) b[0] & 0x38) >> 3) << 30
                | ((long) b[0] & 0x03) << 28
                | ((long) b[1] & 0xFF) << 20
                | (((long) b[2] & 0xF8) >> 3) << 15
                | ((long) b[2] & 0x03) << 13
                | ((long) b[3] & 0xFF) << 5
                | ((long) b[4] & 0xF8) >> 3;
    }
}
