package app.streaming;

/**
 * The media cache shared by the players' preloading streamers; set up by StreamingMedia.
 */
public final class StreamingCache {
    public static volatile z2.y_2 cache;

    private StreamingCache() {
    }
}
