// Stand-in for androidx.camera.core.processing.SurfaceEdge (renamed v0.k_2).
package v0;

public class k_2 {
}
