// Stand-in for a camera-pipe integration suspend lambda (renamed coroutine.CheckBlock; ctor(owner, arg, continuation, kind)): yields the support result it was given.
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CheckBlock implements Function2<Object, Continuation<? super Object>, Object> {
    public final Object owner;
    public final Object arg;
    public final int kind;

    public CheckBlock(Object owner, Object arg, Continuation<?> continuation, int kind) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        return arg;
    }
}
