// Stand-in for androidx.media3.common.ParserException (renamed s2.ParserException).
package s2;

import java.io.IOException;

public class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
