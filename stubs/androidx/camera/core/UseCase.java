// Stand-in for androidx.camera.core.UseCase (camera-core; o = mergeConfigs).
package androidx.camera.core;

public class UseCase {
    public final Object config;

    public UseCase(Object config) {
        this.config = config;
    }

    /** mergeConfigs: the camera default options, overridden by this use case's own, then by the extended ones. */
    public app.media.ConfigBuilder o(l0.b0_2 cameraInfo, app.media.ConfigBuilder extendedConfig,
            app.media.ConfigBuilder cameraDefaultConfig) {
        java.util.LinkedHashMap<Object, Object> merged = new java.util.LinkedHashMap<>();
        for (Object source : new Object[] {cameraDefaultConfig, config, extendedConfig}) {
            if (source instanceof app.media.ConfigBuilder) {
                merged.putAll(((app.media.ConfigBuilder) source).options.options);
            }
        }
        return new app.media.ConfigBuilder(new app.media.ImmutableOptions(merged));
    }
}
