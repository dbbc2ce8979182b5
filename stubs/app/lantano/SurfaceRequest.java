// Stand-in for androidx.camera.core.SurfaceRequest (renamed app.lantano.SurfaceRequest).
package app.lantano;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;

public class SurfaceRequest {
    public Size resolution = new Size(0, 0);

    /**
     * Empty, as is provideSurface, so listeners never run and no surface is used.
     */
    public void addCancelListener(Executor executor, Runnable listener) {
    }

    public void provideSurface(Surface surface, Executor executor, Object resultListener) {
    }
}
