// Stand-in for androidx.camera.core.impl.CameraCaptureMetaData.AwbState (renamed l0.t_2).
package l0;

public enum t_2 {
    UNKNOWN, INACTIVE, METERING, CONVERGED, LOCKED
}
