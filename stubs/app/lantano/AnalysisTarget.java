// Stand-in for androidx.camera.core.ImageAnalysis (renamed app.lantano.AnalysisTarget), a target class.
package app.lantano;

public final class AnalysisTarget {
}
