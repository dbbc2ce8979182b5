package app.analytics;

/**
 * Tracker's settings: the collector endpoint, the app id and the signing key. An empty endpoint
 * means nothing is sent.
 */
public final class TrackerConfig {
    public final String endpoint;
    public final String appId;
    public final String secretKey;

    public TrackerConfig(String endpoint, String appId, String secretKey) {
        this.endpoint = endpoint;
        this.appId = appId;
        this.secretKey = secretKey;
    }

    /** From the system properties elneto.analytics.endpoint, .appId and .key. */
    public static TrackerConfig fromSystemProperties() {
        return new TrackerConfig(System.getProperty("elneto.analytics.endpoint", "").trim(),
                System.getProperty("elneto.analytics.appId", "").trim(),
                System.getProperty("elneto.analytics.key", "").trim());
    }
}
