// Stand-in for androidx.media3.datasource.cache.Cache (media3-datasource).
package androidx.media3.datasource.cache;

import java.io.File;
import java.util.Set;

public interface Cache {
    /** The file that holds the bytes cached for a key (written from position 0 on). */
    File fileFor(String key);

    long getCachedBytes(String key);

    /** Content length recorded for a key, or -1 when unknown. */
    long getContentLength(String key);

    void setContentLength(String key, long length);

    boolean isFullyCached(String key);

    void touch(String key);

    void removeResource(String key);

    Set<String> getKeys();

    long getCacheSpace();

    void release();
}
