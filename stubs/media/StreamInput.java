// Stand-in for androidx.media3.extractor.DefaultExtractorInput (renamed media.StreamInput; position, peekPosition).
package media;

import upstream.ByteReader;

public final class StreamInput {
    public final ByteReader reader;
    public final long streamLength;
    public long position;
    public int peekPosition;

    public StreamInput(ByteReader reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.streamLength = length;
    }
}
