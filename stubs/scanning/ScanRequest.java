// Stand-in for androidx.camera.lifecycle.LifecycleCameraProviderImpl as the shutdown callback sees it (renamed
// scanning.ScanRequest); implemented by scan.ScanRegistry.
package scanning;

public interface ScanRequest {
}
