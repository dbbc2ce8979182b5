// Stand-in for androidx.camera.core.ForwardingImageProxy/SettableImageProxy as the analyzer gets it (renamed
// app.lantano.r1_2; T = wrapped image, Z = image info, a0 = width, b0 = height, close()).
package app.lantano;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

public class r1_2 implements ImageProxy {
    public final ImageProxy T;
    public final androidx.camera.core.ImageInfo Z;
    public final int a0;
    public final int b0;
    public final Runnable onClose;
    public boolean closed;

    public r1_2(ImageProxy image, androidx.camera.core.ImageInfo info, int width, int height, Runnable onClose) {
        this.T = image;
        this.Z = info;
        this.a0 = width;
        this.b0 = height;
        this.onClose = onClose;
    }

    @Override
    public androidx.camera.core.ImageInfo E() {
        return Z;
    }

    /** A frame with one Y plane (row stride = width, pixel stride 1). */
    public static r1_2 ofLuma(byte[] luma, int width, int height, int rotationDegrees, Runnable onClose) {
        ByteBuffer buffer = ByteBuffer.wrap(luma);
        a1_2 plane = new a1_2() {
            public ByteBuffer e() {
                return buffer;
            }

            public int d() {
                return width;
            }

            public int l() {
                return 1;
            }
        };
        // Only a Y plane is given, where a CameraX YUV_420_888 analysis frame has three planes (Y,
        // U and V).
        a1_2[] planes = {plane};
        ImageProxy image = new ImageProxy() {
            public a1_2[] f() {
                return planes;
            }

            public void close() {
            }
        };
        return new r1_2(image, () -> rotationDegrees, width, height, onClose);
    }

    @Override
    public a1_2[] f() {
        return T.f();
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        T.close();
        if (onClose != null) {
            onClose.run();
        }
    }
}
