// Stand-in for okhttp3.ResponseBody (renamed na.HttpBody; e() = contentLength, i() = source); wraps a real body.
package na;

import java.io.Closeable;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class HttpBody implements Closeable {
    public final ResponseBody real;

    public HttpBody(ResponseBody real) {
        this.real = real;
    }

    public long contentLength() {
        return real.contentLength();
    }

    public long e() {
        return real.contentLength();
    }

    public BufferedSource source() {
        return real.source();
    }

    public cb.s_2 i() {
        return new cb.s_2(real.source());
    }

    @Override
    public void close() {
        real.close();
    }
}
