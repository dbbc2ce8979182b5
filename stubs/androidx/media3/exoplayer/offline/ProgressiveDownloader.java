// Stand-in for androidx.media3.exoplayer.offline.ProgressiveDownloader (renamed download.ProgressiveMediaDownloader; ctor(mediaItem, cacheFactory, executor, position, length)).
package download;

import java.util.concurrent.Executor;

public final class ProgressiveMediaDownloader implements MediaDownloader {
    public final s2.y_2 mediaItem;
    public final z2.e_2 cacheDataSourceFactory;
    public final Executor executor;
    public final long position;
    public final long length;

    public ProgressiveMediaDownloader(s2.y_2 mediaItem, z2.e_2 cacheDataSourceFactory, Executor executor, long position,
            long length) {
        this.mediaItem = mediaItem;
        this.cacheDataSourceFactory = cacheDataSourceFactory;
        this.executor = executor;
        this.position = position;
        this.length = length;
    }
}
