// Stand-in for androidx.media3.extractor.text.webvtt.WebvttParserUtil.validateWebvttHeaderLine (renamed webvtt.WebVttHeader.validate).
package webvtt;

import format.MediaParseException;
import java.nio.charset.StandardCharsets;
import util.ParsableBytes;

public final class WebVttHeader {
    private WebVttHeader() {
    }

    public static void validate(ParsableBytes input) throws MediaParseException {
        int start = input.position;
        String line = input.readLine(StandardCharsets.UTF_8);
        if (line == null || !line.startsWith("WEBVTT")) {
            input.setPosition(start);
            throw new MediaParseException("Expected WEBVTT. Got " + line);
        }
    }
}
