// Stand-in for androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode's processor holder (renamed w0.e_2; s = the surface processor, a0 = released).
package w0;

public class e_2 {
    public androidx.camera.core.processing.SurfaceProcessorNode.Processor s;
    public boolean a0;
}
