// Stand-in for androidx.media3.extractor.text.webvtt.WebvttParserUtil (media3-extractor): validateWebvttHeaderLine.
package androidx.media3.extractor.text.webvtt;

import androidx.media3.common.ParserException;
import java.nio.charset.StandardCharsets;
import util.ParsableBytes;

public final class WebvttParserUtil {
    private WebvttParserUtil() {
    }

    public static void validateWebvttHeaderLine(ParsableBytes input) throws ParserException {
        int start = input.position;
        String line = input.readLine(StandardCharsets.UTF_8);
        // Prefix check only; the library also rejects a line like WEBVTTX.
        if (line == null || !line.startsWith("WEBVTT")) {
            input.setPosition(start);
            throw new ParserException("Expected WEBVTT. Got " + line);
        }
    }
}
