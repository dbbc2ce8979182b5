// Stand-in for androidx.media3.datasource.cache.CacheDataSink / Loader cancellation (renamed z2.LoadCanceledException).
package z2;

import java.io.IOException;

public class LoadCanceledException extends IOException {
    public LoadCanceledException() {
    }
}
