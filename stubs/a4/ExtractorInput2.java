// Stand-in for androidx.media3.extractor.ExtractorInput (renamed a4.ExtractorInput2).
package a4;

import java.io.IOException;

/**
 * Media3's ExtractorInput also peeks, skips and reads fully; this one only reads.
 */
public interface ExtractorInput2 {
    int read(byte[] buffer, int offset, int length) throws IOException;

    long getPosition();

    long getLength();
}
