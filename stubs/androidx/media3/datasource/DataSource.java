// Stand-in for androidx.media3.datasource.DataSource (media3-datasource).
package androidx.media3.datasource;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    /** Opens the spec; returns the bytes that can be read, or -1 when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Returns the bytes read, or -1 at the end of the data. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri getUri();

    void close() throws IOException;

    /** Total size of the resource when the source learned it on open, else -1. */
    default long getResourceLength() {
        return -1L;
    }
}
