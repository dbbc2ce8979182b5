// Stand-in for androidx.media3.extractor.DefaultExtractorInput (renamed a4.ExtractorInput): reads the data source from a position.
package a4;

import java.io.IOException;

import androidx.media3.datasource.DataSource;

public final class ExtractorInput implements ExtractorInput2 {
    public final DataSource dataSource;
    public final long streamLength;
    public long position;

    public ExtractorInput(DataSource dataSource, long position, long length) {
        this.dataSource = dataSource;
        this.position = position;
        this.streamLength = length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Reads straight from upstream; Media3's DefaultExtractorInput first returns any bytes
        // already peeked.
        int read = dataSource.read(buffer, offset, length);
        if (read > 0) {
            position += read;
        }
        return read;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return streamLength;
    }
}
