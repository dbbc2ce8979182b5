// Stand-in for androidx.camera.camera2.pipe GraphLoop's GraphCommand objects Start/Stop/Shutdown/Abort (renamed app.transition.Phase).
package app.transition;

public enum Phase implements Step {
    AWAIT,
    SKIP,
    CANCEL,
    DISCARD
}
