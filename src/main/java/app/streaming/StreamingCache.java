package app.streaming;

/**
 * The media cache shared by the players' preloading streamers; set up by StreamingMedia.
 */
public final class StreamingCache {
    public static volatile androidx.media3.datasource.cache.Cache cache;

    private StreamingCache() {
    }
}
