// Stand-in for androidx.media3.extractor.text.webvtt.WebvttCueParser (media3-extractor); plain: no cue.
package androidx.media3.extractor.text.webvtt;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import util.ParsableBytes;

public final class WebvttCueParser {
    public static final Pattern CUE_HEADER_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    private WebvttCueParser() {
    }

    public static androidx.media3.extractor.text.webvtt.WebvttCueInfo parseCue(String id, Matcher cueHeaderMatcher, ParsableBytes input, List<WebvttCssStyle> styles) {
        // Always null; the library parses the cue from input.
        return null;
    }
}
