// Stand-in for camera-pipe's camera config (renamed app.config.ConfigHolder).
package app.config;

public final class ConfigHolder {
}
