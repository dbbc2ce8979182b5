// Stand-in for androidx.camera.core.SurfaceOutput (renamed processing.SurfaceOutput).
package processing;

import android.view.Surface;
import java.util.concurrent.Executor;

public interface SurfaceOutput {
    Surface getSurface(Executor executor, Object listener);
}
