// Stand-in for camera-pipe-integration's CameraFactoryAdapter (renamed a0.a_2; g = pending work queue).
package a0;

import android.content.Context;

public final class a_2 {
    public final Context a;
    public final l0.f_2 b;
    public final y.x_2 c;
    public final Object d;
    public final camera.c_2 e;
    public final f0.x_2 f;
    public final f9.g_2 g = new f9.g_2();

    public a_2(Context context, l0.f_2 threadConfig, y.x_2 cameraPipe, Object pool, camera.c_2 selector, f0.x_2 config) {
        this.a = context;
        this.b = threadConfig;
        this.c = cameraPipe;
        this.d = pool;
        this.e = selector;
        this.f = config;
    }
}
