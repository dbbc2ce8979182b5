// Stand-in for camera-pipe integration's config wrapper (renamed combos.ConfigWrapper; ctor(config)).
package combos;

public final class ConfigWrapper {
    public final Object config;

    public ConfigWrapper(Object config) {
        this.config = config;
    }
}
