// Stand-in for androidx.media3.datasource.cache.SimpleCache (renamed cache.SimpleDownloadCache; same class as z2.SimpleCache).
package cache;

import java.io.File;

import z2.LeastRecentlyUsedCacheEvictor;
import z2.SimpleCache;

public class SimpleDownloadCache extends SimpleCache {
    public SimpleDownloadCache(File dir, LeastRecentlyUsedCacheEvictor evictor, x2.DatabaseProvider databaseProvider) {
        super(dir, evictor, databaseProvider);
    }
}
