// Stand-in for androidx.camera.lifecycle.LifecycleCameraRepository.Key (renamed app.scan.ScanKey).
package app.scan;

public final class ScanKey {
}
