// Stand-in for androidx.media3.exoplayer.hls.offline.HlsDownloader.Factory (renamed hls.HlsDownloaderFactory).
package hls;

import download.SegmentDownloaderFactory;

public final class HlsDownloaderFactory extends SegmentDownloaderFactory {
    public HlsDownloaderFactory(z2.e_2 cacheDataSourceFactory) {
        super(cacheDataSourceFactory);
    }
}
