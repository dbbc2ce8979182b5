// Stand-in for androidx.media3.exoplayer.offline.ProgressiveDownloader (media3-exoplayer; ctor(mediaItem, cacheFactory, executor, position, length)).
package androidx.media3.exoplayer.offline;

import java.util.concurrent.Executor;

/**
 * Only keeps its arguments; the library's download, cancel and remove methods are absent.
 */
public final class ProgressiveDownloader implements Downloader {
    public final androidx.media3.common.MediaItem mediaItem;
    public final z2.e_2 cacheDataSourceFactory;
    public final Executor executor;
    public final long position;
    public final long length;

    public ProgressiveDownloader(androidx.media3.common.MediaItem mediaItem, z2.e_2 cacheDataSourceFactory, Executor executor, long position,
            long length) {
        this.mediaItem = mediaItem;
        this.cacheDataSourceFactory = cacheDataSourceFactory;
        this.executor = executor;
        this.position = position;
        this.length = length;
    }
}
