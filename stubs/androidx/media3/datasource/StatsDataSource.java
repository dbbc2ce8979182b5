// Stand-in for androidx.media3.datasource.StatsDataSource (media3-datasource): counts the bytes read through it.
package androidx.media3.datasource;

import android.net.Uri;

import java.io.IOException;

public final class StatsDataSource implements DataSource {
    public final DataSource dataSource;
    public long bytesRead;

    public StatsDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Media3 also records the spec's URI and response headers on each open; this stub keeps only
     * the byte count.
     */
    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return dataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = dataSource.read(buffer, offset, length);
        if (read > 0) {
            bytesRead += read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return dataSource.getUri();
    }

    @Override
    public void close() throws IOException {
        dataSource.close();
    }
}
