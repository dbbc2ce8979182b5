// Stand-in for androidx.camera.core.ImageAnalysisAbstractAnalyzer (renamed app.lantano.l0_2; o0_3 = lock,
// s = analyzer, b0_3 = user executor).
package app.lantano;

import androidx.camera.core.ImageAnalysis;

import java.util.concurrent.Executor;

public class l0_2 {
    public final Object o0_3 = new Object();
    public ImageAnalysis.Analyzer s;
    public Executor b0_3;
}
