// Stand-in for androidx.media3.common.DataReader (renamed upstream.ByteReader).
package upstream;

import java.io.IOException;

public interface ByteReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
