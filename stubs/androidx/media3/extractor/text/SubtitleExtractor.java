// Stand-in for androidx.media3.extractor.text.SubtitleExtractor (renamed x4.i; c = samples, j = seekTimeUs, g = writeToOutput).
package x4;

import java.util.ArrayList;
import java.util.List;

public class i {
    public final List c = new ArrayList();
    public long j = -9223372036854775807L;

    public void g(h_2 sample) {
    }
}
