// Stand-in for a CameraX ImageReaderProxy implementation (renamed i7.p_2). The plain camera yields no image.
package i7;

public class p_2 implements app.media.h1_2 {
    @Override
    public androidx.camera.core.ImageProxy j() {
        return null;
    }
}
