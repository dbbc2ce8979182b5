// Stand-in for com.google.zxing.BarcodeFormat (renamed d8.a_2); real() gives the ZXing constant of the same name.
package d8;

import com.google.zxing.BarcodeFormat;

public enum a_2 {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, MAXICODE, PDF_417, QR_CODE,
    RSS_14, RSS_EXPANDED, UPC_A, UPC_E, UPC_EAN_EXTENSION;

    public BarcodeFormat real() {
        return BarcodeFormat.valueOf(name());
    }
}
