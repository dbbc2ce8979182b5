// Stand-in for androidx.camera.core.impl.ImageCaptureConfig (renamed app.media.ImageConfigBuilder).
package app.media;

public final class ImageConfigBuilder extends ConfigBuilder {
    public ImageConfigBuilder(ImmutableOptions options) {
        super(options);
    }
}
