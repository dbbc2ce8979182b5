// Stand-in for androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor (renamed z2.LeastRecentlyUsedCacheEvictor).
package z2;

public class LeastRecentlyUsedCacheEvictor {
    public final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
