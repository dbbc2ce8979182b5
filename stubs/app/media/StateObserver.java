// Stand-in for a CameraX camera-state androidx.lifecycle.Observer (renamed app.media.StateObserver).
package app.media;

public interface StateObserver extends androidx.lifecycle.a0_2 {
}
