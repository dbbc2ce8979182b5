// Stand-in for androidx.media3.extractor.text.webvtt.WebvttCssStyle (media3-extractor).
package androidx.media3.extractor.text.webvtt;

import java.util.Collections;
import java.util.Set;

/**
 * Bare public fields; the library keeps them private behind setters.
 */
public final class WebvttCssStyle {
    public String targetId = "";
    public String targetTag = "";
    public Set<String> targetClasses = Collections.emptySet();
    public String targetVoice = "";
    public String fontFamily;
    public int fontColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public int linethrough = -1;
    public int underline = -1;
    public int bold = -1;
    public int italic = -1;
    public int fontSizeUnit = -1;
    public float fontSize;
    public int rubyPosition = -1;
    public boolean combineUpright;
}
