// Stand-in for androidx.media3.exoplayer.source.UnrecognizedInputFormatException (media3-exoplayer).
package androidx.media3.exoplayer.source;

import java.io.IOException;
import java.util.List;

public class UnrecognizedInputFormatException extends IOException {
    public final List<?> sniffFailureDetails;

    /**
     * Media3's constructor also takes and keeps the stream's Uri.
     */
    public UnrecognizedInputFormatException(String message, List<?> sniffFailureDetails) {
        super(message);
        this.sniffFailureDetails = sniffFailureDetails;
    }
}
