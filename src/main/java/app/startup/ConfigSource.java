/*
 * Names the four origins a StartupRoute records in its source field.
 */
package app.startup;

public enum ConfigSource {
    DEBUG_FIXED,
    CACHED_CONFIG,
    REMOTE_CONFIG,
    FALLBACK
}
