// Stand-in for androidx.media3.extractor.SeekMap.Unseekable (renamed a4.UnseekableSeekMap).
package a4;

import androidx.media3.extractor.SeekMap;

/**
 * Takes no start position, unlike Media3's.
 */
public final class UnseekableSeekMap implements SeekMap {
    public final long durationUs;

    public UnseekableSeekMap(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
