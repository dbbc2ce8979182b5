// Stand-in for androidx.camera.core.impl.ImageOutputConfig's mirror-mode option (renamed app.media.UseCaseConfig;
// INTEGER_OPTION = OPTION_MIRROR_MODE).
package app.media;

public final class UseCaseConfig {
    public static final String INTEGER_OPTION = "camerax.core.imageOutput.mirrorMode";

    private UseCaseConfig() {
    }
}
