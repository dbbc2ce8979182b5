// Stand-in for androidx.camera.core.streamsharing.StreamSharing (renamed app.camera.CameraSupport), a target class.
package app.camera;

public final class CameraSupport {
}
