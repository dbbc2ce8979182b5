// Stand-in for camera-pipe's CameraPipe (renamed y.x_2; a.e = graph processor provider, c = lock, d = closed, c(config, id) = create a graph).
package y;

public final class x_2 {
    public final u_2 config;
    public final Component a = new Component();
    public final Object c = new Object();
    public boolean d;

    public x_2(u_2 config) {
        this.config = config;
    }

    public static final class Component {
        public final java.util.concurrent.atomic.AtomicReference<Object> e = new java.util.concurrent.atomic.AtomicReference<>(new d0.g_2());
    }

    public c0.b_2 c(j_2 config, n_2 id) {
        return new c0.b_2(config, id);
    }
}
