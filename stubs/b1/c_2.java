// Stand-in for CameraX's R8-merged analyzer lambda (renamed b1.c_2; kind 14 forwards frames to the wrapped analyzer).
package b1;

import androidx.camera.core.ImageAnalysis;
import app.lantano.r1_2;

public final class c_2 implements ImageAnalysis.Analyzer {
    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void g(r1_2 image) {
        ((ImageAnalysis.Analyzer) target).g(image);
    }
}
