// Stand-in for a camera-pipe holder that takes back an active camera (renamed b0.l_2; a(camera); role unclear); also
// R8-merged lambdas (ctor(kind, completer); kind 7 = Job.asListenableFuture's completion handler, a(cause)).
package b0;

public class l_2 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final k1.h_2 completer;

    public l_2() {
        this(0, null);
    }

    public l_2(int kind, k1.h_2 completer) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public Object invoke(Object cause) {
        if (cause == null) {
            completer.a(null);
        } else if (cause instanceof java.util.concurrent.CancellationException) {
            completer.b();
        } else {
            completer.c((Throwable) cause);
        }
        return kotlin.Unit.INSTANCE;
    }

    public void a(z.a_2 camera) {
    }
}
