// Stand-in for okio's socket sinks (renamed cb.c_2): kind 1 = OutputStreamSink(out, timeout),
// kind 0 = AsyncTimeout.sink(raw) wrapper.
package cb;

import java.io.IOException;
import java.io.OutputStream;
import okio.Buffer;

public final class c_2 implements okio.Sink {
    public final int kind;
    private final okio.Sink delegate;

    public c_2(OutputStream out, x_2 timeout, int kind) {
        this.kind = kind;
        this.delegate = new FileSink(out, timeout, kind);
    }

    public c_2(x_2 timeout, c_2 raw, int kind) {
        this.kind = kind;
        this.delegate = timeout.sink(raw);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public okio.Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
