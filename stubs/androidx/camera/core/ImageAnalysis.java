// Stand-in for androidx.camera.core.ImageAnalysis (camera-core; q = analyzer lock, r = abstract analyzer, s = analyzer
// executor, t = analyzer, p() = notify active) with its Analyzer; also the target class of the analysis config.
package androidx.camera.core;

import app.lantano.l0_2;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public final Object q = new Object();
    public l0_2 r;
    public Executor s;
    public Analyzer t;

    public ImageAnalysis(Object config) {
        super(config);
    }

    public void p() {
    }

    // ImageAnalysis.Analyzer: g = analyze.
    public interface Analyzer {
        void g(app.lantano.r1_2 image);
    }
}
