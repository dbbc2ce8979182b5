// Stand-in for androidx.camera.core.ImageProxy (camera-core; f = getPlanes, E = getImageInfo).
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    app.lantano.a1_2[] f();

    default ImageInfo E() {
        return null;
    }

    @Override
    void close();
}
