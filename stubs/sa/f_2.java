// Stand-in for okhttp3.internal.connection.RealCall.AsyncCall (renamed sa.f_2; X = call, s = callback, T = callsPerHost).
package sa;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import na.k_2;

public final class f_2 implements Runnable {
    public final i X;
    public final k_2 s;
    public final AtomicInteger T = new AtomicInteger(0);

    public f_2(i call, k_2 callback) {
        this.X = call;
        this.s = callback;
    }

    @Override
    public void run() {
        // Non-IO throwables skip okhttp's cancel and failure callback here.
        try {
            s.g(X, X.j());
        } catch (IOException error) {
            s.j(X, error);
        }
    }
}
