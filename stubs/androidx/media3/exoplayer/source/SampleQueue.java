// Stand-in for androidx.media3.exoplayer.source.SampleQueue (media3-exoplayer; sampleOffsetUs, needsReset =
// upstreamFormatAdjustmentRequired). The plain form reads the sample data through and keeps no samples.
package androidx.media3.exoplayer.source;

import java.io.IOException;

public class SampleQueue implements a4.TrackOutput {
    public long sampleOffsetUs;
    public boolean needsReset;
    public Object upstreamFormat;
    public final byte[] scratch = new byte[4096];

    @Override
    public void format(Object format) {
        upstreamFormat = format;
    }

    @Override
    public int sampleData(Object input, int length, boolean allowEndOfInput) throws IOException {
        if (!(input instanceof a4.ExtractorInput2)) {
            return -1;
        }
        return ((a4.ExtractorInput2) input).read(scratch, 0, Math.min(length, scratch.length));
    }
}
