// Stand-in for com.google.zxing.FormatException.getFormatInstance (renamed d8.DecodeErrors.create).
package d8;

import com.google.zxing.FormatException;

public final class DecodeErrors {
    public static FormatException create() {
        return FormatException.getFormatInstance();
    }
}
