// Stand-in for androidx.media3.common.ParserException (media3-common).
package androidx.media3.common;

import java.io.IOException;

public class ParserException extends IOException {
    public ParserException(String message) {
        super(message);
    }
}
