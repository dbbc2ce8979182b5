// Stand-in for androidx.camera.core.impl.UseCaseConfig.Builder (renamed app.media.ConfigFactory; options() =
// getMutableConfig, buildConfig = getUseCaseConfig).
package app.media;

public interface ConfigFactory {
    Config options();

    ConfigBuilder buildConfig();
}
