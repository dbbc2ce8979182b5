// Stand-in for androidx.media3.common.util.ParsableBitArray (renamed a4.q0_2; b = bitsLeft, g = readBits, c = byteAlign).
package a4;

public final class q0_2 {
    public byte[] a;
    public int byteOffset;
    public int bitOffset;
    public int byteLimit;

    public q0_2(byte[] data) {
        this.a = data;
        this.byteLimit = data.length;
    }

    public int b() {
        return (byteLimit - byteOffset) * 8 - bitOffset;
    }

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
