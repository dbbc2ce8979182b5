// Stand-in for com.google.zxing.oned.rss.expanded.decoders.DecodedInformation (renamed barcode.DecodedSegment).
package barcode;

public final class DecodedSegment {
    public final int newPosition;
    public final String text;
    public final boolean remaining;
    public final int remainingValue;

    public DecodedSegment(int newPosition, String text) {
        this.newPosition = newPosition;
        this.text = text;
        this.remaining = false;
        this.remainingValue = 0;
    }

    /**
     * ZXing's matching constructor takes the position first, then the text.
     */
    public DecodedSegment(String text, int newPosition, int remainingValue) {
        this.newPosition = newPosition;
        this.text = text;
        this.remaining = true;
        this.remainingValue = remainingValue;
    }
}
