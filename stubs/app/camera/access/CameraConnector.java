// Stand-in for a camera-pipe lazy holder of the camera config (renamed app.camera.access.CameraConnector).
package app.camera.access;

import java.util.concurrent.atomic.AtomicReference;

public final class CameraConnector {
    public final AtomicReference<Object> configRef = new AtomicReference<>();
}
