// Stand-in for okio.OutputStreamSink (renamed cb.FileSink; ctor(out, timeout, 1)).
package cb;

import java.io.IOException;
import java.io.OutputStream;
import okio.Buffer;

public final class FileSink implements okio.Sink {
    public final OutputStream out;
    public final okio.Timeout timeout;
    public final int kind;

    public FileSink(OutputStream out, okio.Timeout timeout, int kind) {
        this.out = out;
        this.timeout = timeout;
        this.kind = kind;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Checks the timeout once per call, whereas okio's OutputStreamSink checks it before every
        // segment.
        timeout.throwIfReached();
        source.writeTo(out, byteCount);
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public okio.Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
