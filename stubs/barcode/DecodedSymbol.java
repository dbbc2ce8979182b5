// Stand-in for com.google.zxing.oned.rss.expanded.decoders.DecodedChar (renamed barcode.DecodedSymbol; '$' = FNC1).
package barcode;

public final class DecodedSymbol {
    public final char value;
    public final int newPosition;

    /**
     * ZXing's DecodedChar takes the position first.
     */
    public DecodedSymbol(char value, int newPosition) {
        this.value = value;
        this.newPosition = newPosition;
    }
}
