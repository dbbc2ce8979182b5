// Stand-in for com.google.zxing.oned.rss.expanded.decoders.DecodedNumeric (renamed barcode.DecodedDigits; 10 = FNC1).
package barcode;

public final class DecodedDigits {
    public final int newPosition;
    public final int firstDigit;
    public final int secondDigit;

    public DecodedDigits(int newPosition, int firstDigit, int secondDigit) {
        if (firstDigit < 0 || firstDigit > 10 || secondDigit < 0 || secondDigit > 10) {
            // Out-of-range digits throw IllegalArgumentException in this stub; ZXing's
            // DecodedNumeric throws FormatException.
            throw new IllegalArgumentException("digits out of range");
        }
        this.newPosition = newPosition;
        this.firstDigit = firstDigit;
        this.secondDigit = secondDigit;
    }
}
