// Stand-in for com.google.zxing.DecodeHintType (renamed d8.d_2); real() gives the ZXing constant of the same name.
package d8;

import com.google.zxing.DecodeHintType;

public enum d_2 {
    OTHER, PURE_BARCODE, POSSIBLE_FORMATS, TRY_HARDER, CHARACTER_SET, ALLOWED_LENGTHS, ASSUME_CODE_39_CHECK_DIGIT,
    ASSUME_GS1, RETURN_CODABAR_START_END, NEED_RESULT_POINT_CALLBACK, ALLOWED_EAN_EXTENSIONS, ALSO_INVERTED;

    public DecodeHintType real() {
        return DecodeHintType.valueOf(name());
    }
}
