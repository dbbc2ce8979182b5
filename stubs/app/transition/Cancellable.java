// Stand-in for androidx.camera.camera2.pipe GraphLoop's active camera controller job (renamed app.transition.Cancellable).
package app.transition;

public interface Cancellable {
    void cancel();

    void discard();
}
