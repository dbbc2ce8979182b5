// Stand-in for a suspend lambda of camera-pipe-integration (renamed androidx.lifecycle.n_2; kind 3 = PipeCameraPresence's
// fetch block, ctor(presence, completer, continuation, kind)); a launch block (kotlin.jvm.functions.Function2) that ends at once.
package androidx.lifecycle;

public class n_2 implements kotlin.jvm.functions.Function2 {
    public final Object first;
    public final Object second;
    public final int kind;

    public n_2(Object first, Object second, Object continuation, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
