// Stand-in for androidx.camera.camera2.interop.Camera2ImplConfig (renamed app.settings.CameraOptions).
package app.settings;

public final class CameraOptions {
    public final app.media.ImmutableOptions options;

    public CameraOptions(app.media.ImmutableOptions options) {
        this.options = options;
    }
}
