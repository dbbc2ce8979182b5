// Stand-in for androidx.camera.core.ImageProxy.PlaneProxy (renamed camera.StreamReader).
package camera;

public interface StreamReader {
    int getRowStride();

    int getPixelStride();

    java.nio.ByteBuffer getBuffer();
}
