// Stand-in for androidx.camera.core.ImageProxy.PlaneProxy (renamed app.lantano.a1_2; e = getBuffer,
// d = getRowStride, l = getPixelStride).
package app.lantano;

import java.nio.ByteBuffer;

public interface a1_2 {
    ByteBuffer e();

    int d();

    int l();
}
