// Stand-in for androidx.media3.extractor.text.webvtt.WebvttCueParser (renamed webvtt.WebVttCueParser); plain: no cue.
package webvtt;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import util.ParsableBytes;

public final class WebVttCueParser {
    public static final Pattern CUE_HEADER_PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");

    private WebVttCueParser() {
    }

    public static androidx.media3.extractor.text.webvtt.WebvttCueInfo parseCue(String id, Matcher cueHeaderMatcher, ParsableBytes input, List<WebVttCssStyle> styles) {
        return null;
    }
}
