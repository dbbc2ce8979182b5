// Stand-in for androidx.camera.core.ImageProxy (renamed app.lantano.b1_2; f = getPlanes, E = getImageInfo).
package app.lantano;

public interface b1_2 extends AutoCloseable {
    a1_2[] f();

    default androidx.camera.core.ImageInfo E() {
        return null;
    }

    @Override
    void close();
}
