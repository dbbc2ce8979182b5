// Stand-in for androidx.camera.core.impl.ImageAnalysisConfig (renamed app.media.CaptureConfigBuilder).
package app.media;

public final class CaptureConfigBuilder extends ConfigBuilder {
    public CaptureConfigBuilder(ImmutableOptions options) {
        super(options);
    }
}
