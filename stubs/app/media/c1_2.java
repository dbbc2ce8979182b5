// Stand-in for androidx.camera.core.impl.ImageAnalysisConfig (renamed app.media.c1_2; T = backpressure strategy,
// Z = image queue depth option).
package app.media;

public final class c1_2 {
    public static final String T = "camerax.core.imageAnalysis.backpressureStrategy";
    public static final String Z = "camerax.core.imageAnalysis.imageQueueDepth";

    public final s1_2 options;

    public c1_2(s1_2 options) {
        this.options = options;
    }
}
