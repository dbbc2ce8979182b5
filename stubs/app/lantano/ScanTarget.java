// Stand-in for androidx.camera.core.CameraX as ProcessCameraProvider creates it (renamed app.lantano.ScanTarget;
// ctor(Context, CameraXConfig.Provider)); the same class as f0.u_2.
package app.lantano;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// registry = CameraRepository's camera list, state = InternalInitState index, handler = schedulerHandler.
public class ScanTarget extends f0.u_2 {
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
        super(context, configProvider);
    }
}
