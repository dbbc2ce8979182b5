// Stand-in for androidx.camera.lifecycle.LifecycleCamera (renamed app.scan.ScanEntry).
package app.scan;

public final class ScanEntry {
}
