// Stand-in for androidx.camera.core.processing.SurfaceProcessorNode (renamed v0.c_2; s = the surface processor, e0 = released).
package v0;

public class c_2 {
    public Processor s;
    public boolean e0;

    /** SurfaceProcessorInternal (e = onInputSurface). */
    public interface Processor {
        void e(f0.z_2 request);
    }
}
