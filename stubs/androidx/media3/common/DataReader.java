// Stand-in for androidx.media3.common.DataReader (media3-common).
package androidx.media3.common;

import java.io.IOException;

public interface DataReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
