// Stand-in for androidx.media3.extractor.DefaultExtractorInput (renamed media.StreamInput; position, peekPosition).
package media;

import androidx.media3.common.DataReader;

/**
 * Holds only state; DefaultExtractorInput also reads, peeks and skips.
 */
public final class StreamInput {
    public final DataReader reader;
    public final long streamLength;
    public long position;
    public int peekPosition;

    public StreamInput(DataReader reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.streamLength = length;
    }
}
