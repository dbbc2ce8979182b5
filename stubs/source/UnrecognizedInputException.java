// Stand-in for androidx.media3.exoplayer.source.UnrecognizedInputFormatException (renamed source.UnrecognizedInputException).
package source;

import java.io.IOException;
import java.util.List;

public class UnrecognizedInputException extends IOException {
    public final List<?> sniffFailureDetails;

    public UnrecognizedInputException(String message, List<?> sniffFailureDetails) {
        super(message);
        this.sniffFailureDetails = sniffFailureDetails;
    }
}
