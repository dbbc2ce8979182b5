// Stand-in for androidx.media3.extractor.text.webvtt.WebvttCssParser (media3-extractor; bytes = its
// ParsableByteArray, builder = its StringBuilder).
package androidx.media3.extractor.text.webvtt;

import java.util.regex.Pattern;
import util.ParsableBytes;

public final class WebvttCssParser {
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public static final Pattern FONT_SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    public final ParsableBytes bytes = new ParsableBytes();
    public final StringBuilder builder = new StringBuilder();

    public static void skipWhitespace(ParsableBytes input) {
        while (input.bytesLeft() > 0) {
            char c = (char) input.data[input.position];
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\f') {
                input.skipBytes(1);
            } else {
                return;
            }
        }
    }

    public static String parseIdentifier(ParsableBytes input, StringBuilder builder) {
        builder.setLength(0);
        while (input.bytesLeft() > 0) {
            char c = (char) input.data[input.position];
            if (Character.isLetterOrDigit(c) || c == '#' || c == '-' || c == '.' || c == '_') {
                builder.append(c);
                input.skipBytes(1);
            } else {
                break;
            }
        }
        return builder.toString();
    }

    public static String parseNextToken(ParsableBytes input, StringBuilder builder) {
        // Skips whitespace only; the library's parser also skips CSS block comments here, so in
        // this stub a comment's slash comes back as a token.
        skipWhitespace(input);
        if (input.bytesLeft() == 0) {
            return null;
        }
        String identifier = parseIdentifier(input, builder);
        if (!identifier.isEmpty()) {
            return identifier;
        }
        return String.valueOf((char) input.readUnsignedByte());
    }
}
