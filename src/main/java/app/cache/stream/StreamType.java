package app.cache.stream;

/**
 * Result of MediaTypeResolver.detectStreamType, which returns UNKNOWN when neither mime_type nor
 * the path extension matches.
 */
public enum StreamType {
    PROGRESSIVE,
    HLS,

    /**
     * DASH manifest (.mpd).
     */
    DASH,

    /**
     * Unknown stream type.
     */
    UNKNOWN
}
