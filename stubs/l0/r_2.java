// Stand-in for androidx.camera.core.impl.CameraCaptureMetaData.AeState (renamed l0.r_2).
package l0;

public enum r_2 {
    UNKNOWN, INACTIVE, SEARCHING, FLASH_REQUIRED, CONVERGED, LOCKED
}
