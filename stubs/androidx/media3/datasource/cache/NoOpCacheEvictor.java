// Stand-in for androidx.media3.datasource.cache.NoOpCacheEvictor (media3-datasource): never evicts.
package androidx.media3.datasource.cache;

public final class NoOpCacheEvictor extends LeastRecentlyUsedCacheEvictor {
    public NoOpCacheEvictor() {
        super(Long.MAX_VALUE);
    }
}
