// Stand-in for androidx.media3.extractor.text.webvtt.WebvttCueInfo (renamed g5.c_2; a = cue, b = start, c = end).
package g5;

public final class c_2 {
    public final androidx.media3.common.text.Cue a;
    public final long b;
    public final long c;

    public c_2(androidx.media3.common.text.Cue cue, long startTimeUs, long endTimeUs) {
        this.a = cue;
        this.b = startTimeUs;
        this.c = endTimeUs;
    }
}
