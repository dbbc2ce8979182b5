// Stand-in for androidx.camera.core.ImageProxy (renamed app.lantano.b1_2; f = getPlanes).
package app.lantano;

public interface b1_2 extends AutoCloseable {
    a1_2[] f();

    @Override
    void close();
}
