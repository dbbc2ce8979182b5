// Stand-in for camera-pipe's CameraPipe.CameraInteropConfig (renamed y.t_2; ctor(config, pool, timeout)).
package y;

public final class t_2 {
    public final v.i a;
    public final Object b;
    public final b0.f_2 c;

    public t_2(v.i config, Object pool, b0.f_2 timeout) {
        this.a = config;
        this.b = pool;
        this.c = timeout;
    }
}
