// Stand-in for androidx.camera.core.ImageAnalysis.Analyzer (renamed app.lantano.e0_2; g = analyze).
package app.lantano;

public interface e0_2 {
    void g(r1_2 image);
}
