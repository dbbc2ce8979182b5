// Stand-in for androidx.camera.core.impl.UseCaseConfig (renamed app.media.ConfigBuilder; LINE_SELECTION_MODE =
// OPTION_CAPTURE_TYPE). Holds the options it was built from.
package app.media;

public class ConfigBuilder {
    public static final String LINE_SELECTION_MODE = "camerax.core.useCase.captureType";
    public final ImmutableOptions options;

    public ConfigBuilder(ImmutableOptions options) {
        this.options = options;
    }
}
