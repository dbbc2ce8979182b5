// Stand-in for androidx.media3.extractor.text.SubtitleExtractor (media3-extractor; c = samples, j = seekTimeUs, g = writeToOutput).
package androidx.media3.extractor.text;

import java.util.ArrayList;
import java.util.List;
import x4.h_2;

public class SubtitleExtractor {
    public final List c = new ArrayList();
    public long j = -9223372036854775807L;

    public void g(h_2 sample) {
    }
}
