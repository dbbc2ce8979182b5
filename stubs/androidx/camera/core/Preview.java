// Stand-in for androidx.camera.core.Preview (camera-core; r = surface executor, y = main-thread executor default,
// G = setSurfaceProvider); also the target class of the preview config.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class Preview extends UseCase {
    public static final Executor y = r -> new android.os.Handler(android.os.Looper.getMainLooper()).post(r);

    public Executor r;
    public Object surfaceProvider;

    public Preview(Object config) {
        super(config);
    }

    public void G(Object provider) {
        this.surfaceProvider = provider;
    }
}
