// Stand-in for com.bumptech.glide.load.engine.cache.DiskCache (renamed t6.TimelineSource).
package t6;

import java.io.File;

/** getCacheFile = get. */
public interface TimelineSource {
    File getCacheFile(com.bumptech.glide.load.Key key);
}
