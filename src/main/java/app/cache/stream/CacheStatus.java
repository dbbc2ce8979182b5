/*
 * Caching stages that getCacheStatus picks for a URL in a fixed priority order.
 */
package app.cache.stream;

public enum CacheStatus {
    IDLE,

    QUEUED,

    CONNECTING,

    PRELOADING_INITIAL,

    READY_FOR_PLAYBACK,

    BACKGROUND_CACHING,

    FULLY_CACHED,

    FAILED,

    CANCELLED
}
