// Stand-in for androidx.camera.core.impl.CameraCaptureMetaData.AfState (renamed l0.s_2).
package l0;

public enum s_2 {
    UNKNOWN, INACTIVE, SCANNING, PASSIVE_FOCUSED, PASSIVE_NOT_FOCUSED, LOCKED_FOCUSED, LOCKED_NOT_FOCUSED
}
