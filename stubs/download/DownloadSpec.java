// Stand-in for androidx.media3.exoplayer.offline.DownloadRequest as the downloader factory reads it (renamed download.DownloadSpec; byteRange, timeRange).
package download;

import android.net.Uri;
import java.util.List;

public final class DownloadSpec {
    public final Uri uri;
    public final String mimeType;
    public final List<?> streamKeys;
    public final String customCacheKey;
    public final ByteRange byteRange;
    public final TimeRange timeRange;

    public DownloadSpec(Uri uri, String mimeType, List<?> streamKeys, String customCacheKey, ByteRange byteRange,
            TimeRange timeRange) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.byteRange = byteRange;
        this.timeRange = timeRange;
    }

    /** DownloadRequest.ByteRange. */
    public static final class ByteRange {
        public final long offset;
        public final long length;

        public ByteRange(long offset, long length) {
            this.offset = offset;
            this.length = length;
        }
    }

    /** DownloadRequest.TimeRange. */
    public static final class TimeRange {
        public final long startPosition;
        public final long duration;

        public TimeRange(long startPosition, long duration) {
            this.startPosition = startPosition;
            this.duration = duration;
        }
    }
}
