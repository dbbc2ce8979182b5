// Stand-in for androidx.camera.core.processing.SurfaceProcessorNode (camera-core; s = the surface processor, e0 = released) with its OutConfig.
package androidx.camera.core.processing;

import android.graphics.Rect;

public class SurfaceProcessorNode {
    public Processor s;
    public boolean e0;

    /** SurfaceProcessorInternal (e = onInputSurface). */
    public interface Processor {
        void e(f0.z_2 request);
    }

    // SurfaceProcessorNode.OutConfig.
    public static class OutConfig {
        public Rect cropRect = new Rect();
        public int rotationDegrees;
        public boolean mirroring;
        public int format;
    }
}
