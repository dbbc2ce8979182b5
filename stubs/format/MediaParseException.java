// Stand-in for androidx.media3.common.ParserException (renamed format.MediaParseException; same class as parser.ParserException).
package format;

import java.io.IOException;

public class MediaParseException extends IOException {
    public MediaParseException(String message) {
        super(message);
    }
}
