// Stand-in for camera-pipe's CameraMetadata.isHardwareLevelLegacy (renamed app.camera.support.CameraSupport).
package app.camera.support;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraSupport {
    private CameraSupport() {
    }

    public static boolean isLegacyHardware(CameraCharacteristicsWrapper chars) {
        Object level = chars.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return level instanceof Integer && (Integer) level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}
