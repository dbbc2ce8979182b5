// Stand-in for androidx.camera.core.Preview (renamed app.lantano.k1_2; r = surface executor, y = main-thread
// executor default, G = setSurfaceProvider).
package app.lantano;

import androidx.camera.core.UseCase;

import java.util.concurrent.Executor;

public final class k1_2 extends UseCase {
    public static final Executor y = r -> new android.os.Handler(android.os.Looper.getMainLooper()).post(r);

    public Executor r;
    public Object surfaceProvider;

    public k1_2(Object config) {
        super(config);
    }

    public void G(Object provider) {
        this.surfaceProvider = provider;
    }
}
