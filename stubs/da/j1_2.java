// Stand-in for kotlinx.coroutines.Job (renamed da.j1_2; e/v = cancel, L = invokeOnCompletion, S = complete, D = getCompleted).
package da;

import java.util.concurrent.CancellationException;

public interface j1_2 {
    void e(CancellationException cause);

    void v(CancellationException cause);

    /** invokeOnCompletion; the handler is a kotlin Function1. */
    kotlinx.coroutines.DisposableHandle L(Object handler);

    boolean S(Object value);

    Object D();
}
