// Stand-in for the AsyncFunction that CameraX's Futures.transform builds around a Function (renamed futures.ScopeHolder;
// ctor(0, function)): the function's result as an immediate future.
package futures;

import com.google.common.util.concurrent.ListenableFuture;
import o.a_2;

public final class ScopeHolder implements q0.a_2 {
    public final int kind;
    public final a_2 function;

    public ScopeHolder(int kind, a_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public ListenableFuture apply(Object input) {
        return new q0.i<>(function.apply(input));
    }
}
