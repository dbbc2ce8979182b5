// Stand-in for camera-pipe-integration's CameraFactoryProvider app-component config (renamed camera.e_2; a = lazy
// CameraPipe, e = CameraX config, f = camera selector holder).
package camera;

import android.content.Context;

public final class e_2 {
    public final Object a;
    public final Context b;
    public final androidx.camera.core.impl.CameraThreadConfig c;
    public final Object d;
    public final Object f;
    public final Object g;
    public final androidx.camera.core.CameraXConfig e;

    public e_2(Object lazyCameraPipe, Context context, androidx.camera.core.impl.CameraThreadConfig threadConfig, Object pool, f0.q_2 selector,
            h5.d0_2 scope, androidx.camera.core.CameraXConfig config) {
        this.a = lazyCameraPipe;
        this.b = context;
        this.c = threadConfig;
        this.d = pool;
        this.f = selector;
        this.g = scope;
        this.e = config;
    }
}
