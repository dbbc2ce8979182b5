// Stand-in for okio's blackhole sink (renamed cb.NullSink).
package cb;

import java.io.IOException;
import okio.Buffer;

public final class NullSink implements okio.Sink {
    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public okio.Timeout timeout() {
        return okio.Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
