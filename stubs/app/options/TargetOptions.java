// Stand-in for androidx.camera.core.internal.TargetConfig (renamed app.options.TargetOptions; TARGET_CLASS / TARGET_NAME).
package app.options;

public final class TargetOptions {
    public static final String TARGET_CLASS = "camerax.core.target.class";
    public static final String TARGET_NAME = "camerax.core.target.name";

    private TargetOptions() {
    }
}
