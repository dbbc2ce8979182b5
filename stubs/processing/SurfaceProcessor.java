// Stand-in for CameraX DefaultSurfaceProcessor (renamed processing.SurfaceProcessor).
package processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import java.util.LinkedHashMap;
import java.util.Map;

public class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final threads.ThreadExecutor glExecutor = new threads.ThreadExecutor();
    public final Handler glHandler = new Handler(Looper.getMainLooper());
    public final GlRenderer renderer = new GlRenderer();
    public final Map<Object, Object> outputSurfaces = new LinkedHashMap<>();
    public int inputSurfaceCount;

    /**
     * Empty here, whereas CameraX's processor renders each frame to its outputs.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }
}
