// Stand-in for camera-pipe's Threads (renamed app.camera.coroutines.CameraSupport; lazyExecutor / callbackExecutor = the
// camera callback executor, handler() = the camera callback Handler).
package app.camera.coroutines;

import android.os.Handler;
import android.os.HandlerThread;
import java.util.concurrent.Executor;

public class CameraSupport {
    private Handler handler;
    public final Executor callbackExecutor = command -> handler().post(command);
    public final kotlin.Lazy<Executor> lazyExecutor = kotlin.LazyKt.lazy(() -> callbackExecutor);

    public synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("CXCP-Camera");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
