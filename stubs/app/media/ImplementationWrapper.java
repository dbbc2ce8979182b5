// Stand-in for a library wrapper that hands out its implementation (unclear; CameraX/camera-pipe unwrap chain) (renamed app.media.ImplementationWrapper).
package app.media;

public interface ImplementationWrapper {
    ImplementationWrapper getImplementation();

    /** CameraInfo.getCameraState. */
    default androidx.lifecycle.y_2 getState() {
        return new androidx.lifecycle.y_2() {
        };
    }
}
