// Stand-in for okio's socket sources (renamed cb.d_2): kind 1 = InputStreamSource(in, timeout),
// kind 0 = AsyncTimeout.source(raw) wrapper.
package cb;

import java.io.IOException;
import java.io.InputStream;
import okio.Buffer;

public final class d_2 implements y_2 {
    public final int kind;
    private final InputStream in;
    private final okio.Timeout timeout;
    private final okio.Source delegate;

    public d_2(InputStream in, x_2 timeout, int kind) {
        this.kind = kind;
        this.in = in;
        this.timeout = timeout;
        this.delegate = null;
    }

    public d_2(x_2 timeout, d_2 raw, int kind) {
        this.kind = kind;
        this.in = null;
        this.timeout = timeout;
        this.delegate = timeout.source(raw);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        if (delegate != null) {
            return delegate.read(sink, byteCount);
        }
        if (byteCount == 0) {
            return 0;
        }
        timeout.throwIfReached();
        // A negative byteCount fails here with NegativeArraySizeException, whereas okio's
        // InputStreamSource rejects it first with IllegalArgumentException.
        byte[] chunk = new byte[(int) Math.min(byteCount, 8192)];
        int read = in.read(chunk, 0, chunk.length);
        if (read == -1) {
            return -1;
        }
        sink.write(chunk, 0, read);
        return read;
    }

    @Override
    public okio.Timeout timeout() {
        return delegate != null ? delegate.timeout() : timeout;
    }

    @Override
    public void close() throws IOException {
        if (delegate != null) {
            delegate.close();
        } else {
            in.close();
        }
    }
}
