// Stand-in for androidx.media3.extractor.text.webvtt.WebvttCueInfo (media3-extractor; a = cue, b = start, c = end).
package androidx.media3.extractor.text.webvtt;

public final class WebvttCueInfo {
    public final androidx.media3.common.text.Cue a;
    public final long b;
    public final long c;

    public WebvttCueInfo(androidx.media3.common.text.Cue cue, long startTimeUs, long endTimeUs) {
        this.a = cue;
        this.b = startTimeUs;
        this.c = endTimeUs;
    }
}
