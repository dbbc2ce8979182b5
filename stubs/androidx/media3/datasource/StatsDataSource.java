// Stand-in for androidx.media3.datasource.StatsDataSource (renamed y2.TextTokenizer): counts the bytes read through it.
package y2;

import android.net.Uri;

import java.io.IOException;

public final class TextTokenizer implements DataSource {
    public final DataSource dataSource;
    public long bytesRead;

    public TextTokenizer(DataSource dataSource) {
        this.dataSource = dataSource;
    }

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
