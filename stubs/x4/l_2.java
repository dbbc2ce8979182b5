// Stand-in for androidx.media3.extractor.text.SubtitleParser.OutputOptions (renamed x4.l_2; a = startTimeUs, b = outputAllCues).
package x4;

public final class l_2 {
    public static final l_2 c = new l_2(-9223372036854775807L, false);
    public final long a;
    public final boolean b;

    public l_2(long a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
