// Stand-in for androidx.camera.core.SurfaceRequest as the processing nodes hand it on (renamed f0.z_2).
package f0;

public class z_2 {
}
