// Stand-in for okhttp3.internal.cache.FaultHidingSink (renamed qa.EditorSink): hides I/O errors, reports the first one.
package qa;

import okio.Sink;
import java.io.IOException;
import okio.Buffer;

public final class EditorSink implements Sink {
    public final Sink delegate;
    public final EditorCloser onException;
    private boolean hasErrors;

    public EditorSink(Sink delegate, EditorCloser onException) {
        this.delegate = delegate;
        this.onException = onException;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        if (hasErrors) {
            try {
                source.skip(byteCount);
            } catch (IOException ignored) {
            }
            return;
        }
        try {
            delegate.write(source, byteCount);
        } catch (IOException e) {
            fail();
        }
    }

    @Override
    public void flush() {
        if (hasErrors) {
            return;
        }
        try {
            delegate.flush();
        } catch (IOException e) {
            fail();
        }
    }

    @Override
    public okio.Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() {
        try {
            delegate.close();
        } catch (IOException e) {
            fail();
        }
    }

    /**
     * The caught IOException is not passed on here, unlike OkHttp, whose onException callback
     * receives it.
     */
    private void fail() {
        hasErrors = true;
        onException.invoke();
    }
}
