// Stand-in for androidx.media3.exoplayer.offline.SegmentDownloader.Factory (renamed download.SegmentDownloaderFactory; setStartPosition, setDuration, setExecutor, create).
package download;

import androidx.media3.exoplayer.offline.Downloader;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import java.util.concurrent.Executor;

public class SegmentDownloaderFactory {
    public final z2.e_2 cacheDataSourceFactory;
    public Executor executor;
    public long startPositionUs;
    public long durationUs = -9223372036854775807L;

    public SegmentDownloaderFactory(z2.e_2 cacheDataSourceFactory) {
        this.cacheDataSourceFactory = cacheDataSourceFactory;
    }

    public SegmentDownloaderFactory setStartPosition(long startPositionUs) {
        this.startPositionUs = startPositionUs;
        return this;
    }

    public SegmentDownloaderFactory setDuration(long durationUs) {
        this.durationUs = durationUs;
        return this;
    }

    public SegmentDownloaderFactory setExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    /** The plain form downloads the item's URI as one progressive stream. */
    public Downloader create(androidx.media3.common.MediaItem mediaItem) {
        // The start position and duration set above are never passed on, and the downloader always
        // covers offset 0 to the end (length -1), where Media3's segment factory applies them to
        // the downloader it builds.
        return new ProgressiveDownloader(mediaItem, cacheDataSourceFactory, executor, 0L, -1L);
    }
}
