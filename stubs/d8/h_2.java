// Stand-in for com.google.zxing.PlanarYUVLuminanceSource (renamed d8.h_2; ctor(yuv, dataWidth, dataHeight, width, height),
// no crop offset, no mirror); wraps a real source.
package d8;

import com.google.zxing.PlanarYUVLuminanceSource;

public final class h_2 {
    public final PlanarYUVLuminanceSource real;

    public h_2(byte[] yuv, int dataWidth, int dataHeight, int width, int height) {
        this.real = new PlanarYUVLuminanceSource(yuv, dataWidth, dataHeight, 0, 0, width, height, false);
    }
}
