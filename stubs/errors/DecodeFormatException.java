// Stand-in for com.google.zxing.FormatException (renamed errors.DecodeFormatException; getInstance = getFormatInstance).
package errors;

public final class DecodeFormatException extends Exception {
    public static DecodeFormatException getInstance() {
        return new DecodeFormatException();
    }
}
