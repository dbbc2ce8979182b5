// Stand-in for androidx.media3.extractor.text.CuesWithTiming (renamed x4.b_2).
package x4;

import java.util.List;

public final class b_2 {
    public final long startTimeUs;
    public final long durationUs;
    public final List cues;

    public b_2(long startTimeUs, long durationUs, List cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.cues = cues;
    }
}
