// Stand-in for androidx.camera.core.ImageCapture (renamed app.lantano.PositionTimeoutRunnable), a target class.
package app.lantano;

public final class PositionTimeoutRunnable {
}
