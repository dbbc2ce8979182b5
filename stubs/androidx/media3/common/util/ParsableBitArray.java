// Stand-in for androidx.media3.common.util.ParsableBitArray (media3-common; b = bitsLeft, g = readBits, c = byteAlign).
package androidx.media3.common.util;

public final class ParsableBitArray {
    public byte[] a;
    public int byteOffset;
    public int bitOffset;
    public int byteLimit;

    public ParsableBitArray(byte[] data) {
        this.a = data;
        this.byteLimit = data.length;
    }

    public int b() {
        return (byteLimit - byteOffset) * 8 - bitOffset;
    }

    /**
     * Media3 checks the offset against byteLimit after reading; this stub doesn't, so reads past
     * byteLimit fail only at the array's end.
     */
    public int g(int numBits) {
        int value = 0;
        for (int n = 0; n < numBits; n++) {
            int bit = (a[byteOffset] >> (7 - bitOffset)) & 1;
            value = value << 1 | bit;
            if (++bitOffset == 8) {
                bitOffset = 0;
                byteOffset++;
            }
        }
        return value;
    }

    public void c() {
        if (bitOffset != 0) {
            bitOffset = 0;
            byteOffset++;
        }
    }
}
