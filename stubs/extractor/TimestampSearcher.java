// Stand-in for androidx.media3.extractor.BinarySearchSeeker.TimestampSeeker (renamed extractor.TimestampSearcher;
// findSyncPosition = searchForTimestamp, clearBuffer = onSeekFinished).
package extractor;

import java.io.IOException;

public interface TimestampSearcher {
    SeekPoint findSyncPosition(ExtractorInput input, long targetTimestamp) throws IOException;

    default void clearBuffer() {
    }
}
