package app.settings;

/**
 * The current network's kind and the buffer settings chosen for it.
 */
public final class NetworkProfile {
    public enum Type {
        WIFI,
        ETHERNET,
        CELLULAR,
        OTHER,
        NONE
    }

    public final Type type;
    public final BufferSettings settings;
    /** The device's performance tier and its playback cache size; set by CameraManagerUtil.getNetworkInfo. */
    public performance.TierLevel tier = performance.TierLevel.STANDARD;
    public long cacheBytes = 512L * 1024 * 1024;

    public NetworkProfile(Type type, BufferSettings settings) {
        this.type = type;
        this.settings = settings;
    }
}
