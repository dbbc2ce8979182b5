// Stand-in for androidx.camera.core.CameraX as ProcessCameraProvider creates it (renamed app.lantano.ScanTarget;
// ctor(Context, CameraXConfig.Provider); m = initializeFuture, n = presence provider, o = lazy component, a = CameraRepository,
// d = camera executor). The camera is a plain device: initialisation is immediate.
package app.lantano;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

// registry = CameraRepository's camera list, state = InternalInitState index, handler = schedulerHandler.
public class ScanTarget {
    public final Context context;
    public final Object configProvider;
    public final com.google.common.util.concurrent.ListenableFuture m = q0.i.X;
    public final app.media.PanelType n = new app.media.PanelType();
    public final LazyComponent o = new LazyComponent();
    public final app.media.o0_2 a = new app.media.o0_2();
    public final Executor d = MoreExecutors.directExecutor();
    public final surfaces.TrackRegistry registry = new surfaces.TrackRegistry();
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int state = 2;
    public Object initFuture = q0.i.X;
    public com.google.common.util.concurrent.ListenableFuture shutdownFuture = q0.i.X;

    public static void cancel(Object future) {
        if (future instanceof java.util.concurrent.Future) {
            ((java.util.concurrent.Future<?>) future).cancel(true);
        }
    }

    public ScanTarget(Context context, Object configProvider) {
        this.context = context;
        this.configProvider = configProvider;
    }

    public static final class LazyComponent {
        public Object value;

        public boolean c() {
            return value != null;
        }

        public Object getValue() {
            return value;
        }
    }
}
