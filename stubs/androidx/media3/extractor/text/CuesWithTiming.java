// Stand-in for androidx.media3.extractor.text.CuesWithTiming (media3-extractor).
package androidx.media3.extractor.text;

import java.util.List;

public final class CuesWithTiming {
    public final long startTimeUs;
    public final long durationUs;
    public final List cues;
    public final long endTimeUs;

    /**
     * Takes the cues last, unlike media3, which takes them first.
     */
    public CuesWithTiming(long startTimeUs, long durationUs, List cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.cues = cues;
        this.endTimeUs = startTimeUs == -9223372036854775807L || durationUs == -9223372036854775807L
                ? -9223372036854775807L : startTimeUs + durationUs;
    }
}
