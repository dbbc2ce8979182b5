// Stand-in for androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode (camera-core; l = sendSurfaceOutputs).
package androidx.camera.core.processing.concurrent;

import java.util.Map;

public class DualSurfaceProcessorNode {
    public void l(l0.d0_2 primaryCamera, l0.d0_2 secondaryCamera, v0.k_2 primaryInput, v0.k_2 secondaryInput, Map.Entry output) {
    }
}
