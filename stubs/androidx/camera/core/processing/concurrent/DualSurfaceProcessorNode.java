// Stand-in for androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode (camera-core; l = sendSurfaceOutputs).
package androidx.camera.core.processing.concurrent;

import androidx.camera.core.processing.SurfaceEdge;

import java.util.Map;

public class DualSurfaceProcessorNode {
    /**
     * Empty body; the library sends outputs to the processor.
     */
    public void l(l0.d0_2 primaryCamera, l0.d0_2 secondaryCamera, SurfaceEdge primaryInput, SurfaceEdge secondaryInput, Map.Entry output) {
    }
}
