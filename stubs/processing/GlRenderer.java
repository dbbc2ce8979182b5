// Stand-in for CameraX OpenGlRenderer (renamed processing.GlRenderer).
package processing;

import android.view.Surface;
import java.util.ArrayList;
import java.util.List;

public class GlRenderer {
    public final java.util.concurrent.atomic.AtomicBoolean initState = new java.util.concurrent.atomic.AtomicBoolean();
    public Thread glThread;
    public int textureId;
    public final List<Surface> outputs = new ArrayList<>();

    /**
     * Only stores the surface, without CameraX's initialization and GL-thread checks.
     */
    public void addOutputSurface(Surface surface) {
        outputs.add(surface);
    }
}
