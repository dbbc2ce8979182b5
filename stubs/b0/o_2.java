// Stand-in for androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode (renamed b0.o_2; l = sendSurfaceOutputs).
package b0;

import java.util.Map;

public class o_2 {
    public void l(l0.d0_2 primaryCamera, l0.d0_2 secondaryCamera, v0.k_2 primaryInput, v0.k_2 secondaryInput, Map.Entry output) {
    }
}
