// Stand-in for androidx.camera.core.ImageInfo (renamed f0.w0_2; d = getRotationDegrees).
package f0;

public interface w0_2 {
    int d();
}
