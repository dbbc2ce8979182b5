// Stand-in for okio.RealBufferedSink (renamed cb.r_2; ctor(sink)); wraps a real buffered sink.
package cb;

import okio.BufferedSink;
import okio.Okio;

public final class r_2 {
    public final BufferedSink real;

    public r_2(okio.Sink sink) {
        this.real = Okio.buffer(sink);
    }
}
