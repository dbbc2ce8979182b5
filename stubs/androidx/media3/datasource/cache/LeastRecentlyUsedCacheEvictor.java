// Stand-in for androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor (media3-datasource).
package androidx.media3.datasource.cache;

/**
 * Only holds the limit; SimpleCache here does the evicting.
 */
public class LeastRecentlyUsedCacheEvictor {
    public final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
