// Stand-in for androidx.media3.datasource.cache.NoOpCacheEvictor (renamed cache.LruEvictor): never evicts.
package cache;

import z2.LeastRecentlyUsedCacheEvictor;

public final class LruEvictor extends LeastRecentlyUsedCacheEvictor {
    public LruEvictor() {
        super(Long.MAX_VALUE);
    }
}
