// Stand-in for androidx.camera.lifecycle.LifecycleCameraRepository (camera-lifecycle; renamed scan.ScanState).
package scan;

public class ScanState extends app.scan.ScanTracker {
}
