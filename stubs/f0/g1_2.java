// Stand-in for androidx.camera.core's image-reader owner (SafeCloseImageReaderProxy-like; renamed f0.g1_2: s = lock,
// X = images in flight, f(reader) = forward). The plain camera has no reader, so it yields no image.
package f0;

import app.media.h1_2;

public class g1_2 implements h1_2 {
    public final Object s = new Object();
    public int X;

    public void f(h1_2 reader) {
    }

    @Override
    public androidx.camera.core.ImageProxy j() {
        return null;
    }
}
