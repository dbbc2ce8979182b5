// Stand-in for androidx.camera.core.internal.CameraUseCaseAdapter.ConfigPair (renamed r0.e_2; a = extended config,
// b = camera default config; UseCaseConfig is app.media.ConfigBuilder).
package r0;

public class e_2 {
    public final app.media.ConfigBuilder a;
    public final app.media.ConfigBuilder b;

    public e_2(app.media.ConfigBuilder extendedConfig, app.media.ConfigBuilder cameraConfig) {
        this.a = extendedConfig;
        this.b = cameraConfig;
    }
}
