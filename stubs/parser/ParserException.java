// Stand-in for androidx.media3.common.ParserException (renamed parser.ParserException).
package parser;

import java.io.IOException;

public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}
