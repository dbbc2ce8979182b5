package app.ui.animation;

/** Outcome of one QR scan handed to the bridge: ScanCompleted or ScanFailed. */
public interface ScanResult {
}
