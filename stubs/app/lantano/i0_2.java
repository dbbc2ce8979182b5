// Stand-in for androidx.camera.core.ImageAnalysis (renamed app.lantano.i0_2; q = analyzer lock, r = abstract
// analyzer, s = analyzer executor, t = analyzer, p() = notify active).
package app.lantano;

import androidx.camera.core.UseCase;

import java.util.concurrent.Executor;

public final class i0_2 extends UseCase {
    public final Object q = new Object();
    public l0_2 r;
    public Executor s;
    public e0_2 t;

    public i0_2(Object config) {
        super(config);
    }

    public void p() {
    }
}
