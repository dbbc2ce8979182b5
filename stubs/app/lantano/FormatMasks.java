// Stand-in for the DataMask values table of com.google.zxing.qrcode.decoder (renamed app.lantano.FormatMasks;
// getMasks(n) = the mask numbers 0..n-1).
package app.lantano;

public final class FormatMasks {
    public static int[] getMasks(int count) {
        int[] masks = new int[count];
        for (int i = 0; i < count; i++) {
            masks[i] = i;
        }
        return masks;
    }
}
