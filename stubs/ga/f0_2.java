// Stand-in for a kotlinx.coroutines.flow suspend predicate lambda (renamed ga.f0_2; ctor(arity, continuation, kind)).
package ga;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class f0_2 implements Function2<Object, Continuation<? super Boolean>, Object> {
    public final int arity;
    public final Continuation<?> continuation;
    public final int kind;

    public f0_2(int arity, Continuation<?> continuation, int kind) {
        this.arity = arity;
        this.continuation = continuation;
        this.kind = kind;
    }

    /** The library body of this predicate is not known; it accepts the first non-null value. */
    @Override
    public Object invoke(Object value, Continuation<? super Boolean> continuation) {
        return value != null;
    }
}
