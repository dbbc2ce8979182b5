// Stand-in for androidx.camera.core.impl.PreviewConfig (renamed app.media.PreviewConfigBuilder).
package app.media;

public final class PreviewConfigBuilder extends ConfigBuilder {
    public PreviewConfigBuilder(ImmutableOptions options) {
        super(options);
    }
}
