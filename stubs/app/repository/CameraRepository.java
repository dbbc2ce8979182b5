// Stand-in for camera-pipe's per-camera quirk source (renamed app.repository.CameraRepository).
package app.repository;

import androidx.camera.camera2.compat.quirk.StreamConfigurationMapCompat;

import app.camera.support.CameraCharacteristicsWrapper;
import app.media.CaptureSession;

public final class CameraRepository {
    public CameraCharacteristicsWrapper characteristics;
    public StreamConfigurationMapCompat profileSource;
    public CaptureSession quirks = new CaptureSession(java.util.List.of());

    public CaptureSession getQuirkSettings() {
        return quirks;
    }
}
