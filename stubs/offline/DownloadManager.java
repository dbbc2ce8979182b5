// Stand-in for androidx.media3.exoplayer.offline.DownloadManager (renamed offline.DownloadManager; same class as p3.DownloadManager).
package offline;

import android.content.Context;

import java.util.concurrent.Executor;

public class DownloadManager extends p3.DownloadManager {
    public DownloadManager(Context context, x2.DatabaseProvider databaseProvider, z2.y_2 cache, u.c_2 upstreamFactory,
            Executor executor) {
        super(context, databaseProvider, cache, upstreamFactory, executor);
    }
}
