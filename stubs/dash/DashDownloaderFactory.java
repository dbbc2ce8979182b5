// Stand-in for androidx.media3.exoplayer.dash.offline.DashDownloader.Factory (renamed dash.DashDownloaderFactory).
package dash;

import download.SegmentDownloaderFactory;

public final class DashDownloaderFactory extends SegmentDownloaderFactory {
    public DashDownloaderFactory(z2.e_2 cacheDataSourceFactory) {
        super(cacheDataSourceFactory);
    }
}
