/*
 * Builds the object that createAdapter returns, giving it a lazily evaluated value, the caller's
 * context and config, and a default CameraXConfig when none is supplied. Every adapter made by one
 * factory shares the same adapterPool.
 */
package camera;

import android.content.Context;

import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraThreadConfig;

import app.media.s1_2;
import kotlin.jvm.internal.Intrinsics;

public final class CameraAdapterFactory {
    /**
     * Created once per factory and handed to every adapter; kind-1 CameraInitTask work reads its T
     * and X fields when it builds the pipe config.
     */
    public final u.c_2 adapterPool = new u.c_2(3);

    public final e_2 createAdapter(Context context, CameraThreadConfig cameraConnector, f0.q_2 cameraConfig, long timeoutMs, CameraXConfig cameraDataCallback, h5.d0_2 coroutineScope) throws InitializationException {
        Intrinsics.checkNotNullParameter(context, "context");
        // A timeoutMs of -1 means no b0.f_2 is built, and CameraInitTask then receives null as its
        // extra slot.
        b0.f_2 connector = timeoutMs == -1 ? null : new b0.f_2(timeoutMs);
        // Wraps the kind-1 CameraInitTask in SynchronizedLazy instead of running it here, so no
        // pipe-building work happens inside createAdapter itself.
        app.lang.LazyValue lazySessionStore = new app.lang.SynchronizedLazy(new CameraInitTask(this, context, cameraConnector, connector));
        if (cameraDataCallback == null) {
            cameraDataCallback = new CameraXConfig(s1_2.c(new CameraXConfig.Builder(0).b));
        }
        return new e_2(lazySessionStore, context, cameraConnector, this.adapterPool, cameraConfig, coroutineScope, cameraDataCallback);
    }
}
