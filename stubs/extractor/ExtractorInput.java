// Stand-in for androidx.media3.extractor.ExtractorInput (renamed extractor.ExtractorInput): sequential reads of the stream.
package extractor;

import java.io.EOFException;

public interface ExtractorInput {
    void readFully(byte[] target, int offset, int length) throws EOFException;

    void skipFully(int length) throws EOFException;

    int peek(byte[] target, int offset, int length) throws EOFException;

    long getPosition();

    long getLength();
}
