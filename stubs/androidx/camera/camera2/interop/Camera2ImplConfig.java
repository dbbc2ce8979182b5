// Stand-in for androidx.camera.camera2.interop.Camera2ImplConfig (camera-camera2).
package androidx.camera.camera2.interop;

public final class Camera2ImplConfig {
    public final app.media.ImmutableOptions options;

    public Camera2ImplConfig(app.media.ImmutableOptions options) {
        this.options = options;
    }
}
