// Stand-in for androidx.camera.core.processing.SurfaceProcessorNode (camera-core; s = the surface processor, e0 = released).
package androidx.camera.core.processing;

public class SurfaceProcessorNode {
    public Processor s;
    public boolean e0;

    /** SurfaceProcessorInternal (e = onInputSurface). */
    public interface Processor {
        void e(f0.z_2 request);
    }
}
