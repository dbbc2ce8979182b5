// Stand-in for R8-merged media3 DefaultAnalyticsCollector ListenerSet.Event lambdas (renamed a4.o_2; ctor(kind)).
// The plain form delivers nothing (no AnalyticsListener is registered).
package a4;

public final class o_2 implements v2.k_2 {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object listener) {
    }
}
