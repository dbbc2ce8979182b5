// Stand-in for com.google.zxing.qrcode.decoder.FormatInformation (renamed y8.FormatInformation; decode(bits1, bits2),
// maskPattern). ZXing's class is package-private, so the BCH(15,5) lookup is rebuilt here.
package y8;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public final class FormatInformation {
    public final ErrorCorrectionLevel errorCorrectionLevel;
    public final int maskPattern;

    private FormatInformation(int formatInfo) {
        this.errorCorrectionLevel = ErrorCorrectionLevel.forBits((formatInfo >> 3) & 0x03);
        this.maskPattern = formatInfo & 0x07;
    }

    static int bchCode(int value, int dataBits, int poly, int polyDegree) {
        int code = value << polyDegree;
        for (int bit = dataBits + polyDegree - 1; bit >= polyDegree; bit--) {
            if ((code & (1 << bit)) != 0) {
                code ^= poly << (bit - polyDegree);
            }
        }
        return (value << polyDegree) | code;
    }

    /**
     * Makes one pass only: when nothing is within three bits, ZXing's decode tries again with the
     * mask removed, for symbols written without it.
     */
    public static FormatInformation decode(int masked1, int masked2) {
        int bestDifference = Integer.MAX_VALUE;
        int bestFormatInfo = 0;
        for (int info = 0; info < 32; info++) {
            int target = bchCode(info, 5, 0x537, 10) ^ 0x5412;
            if (target == masked1 || target == masked2) {
                return new FormatInformation(info);
            }
            int difference = Math.min(Integer.bitCount(masked1 ^ target), Integer.bitCount(masked2 ^ target));
            if (difference < bestDifference) {
                bestDifference = difference;
                bestFormatInfo = info;
            }
        }
        return bestDifference <= 3 ? new FormatInformation(bestFormatInfo) : null;
    }
}
