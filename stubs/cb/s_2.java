// Stand-in for okio.RealBufferedSource (renamed cb.s_2; ctor(source), V() = inputStream); wraps a real buffered source.
package cb;

import java.io.InputStream;
import okio.BufferedSource;
import okio.Okio;

public final class s_2 {
    public final BufferedSource real;

    public s_2(y_2 source) {
        this.real = Okio.buffer(source);
    }

    public s_2(BufferedSource real) {
        this.real = real;
    }

    public InputStream V() {
        return real.inputStream();
    }
}
