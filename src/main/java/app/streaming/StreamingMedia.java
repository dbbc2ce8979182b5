package app.streaming;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * Media streaming setup: the shared cache (cacheDir/native-player-media, LRU at 256 MiB) and the
 * upstream data source factories that send a stream's request headers.
 */
public final class StreamingMedia {
    public static final StreamingMedia INSTANCE = new StreamingMedia();

    private StreamingMedia() {
    }

    public synchronized void ensureInitialized(Context context) {
        if (StreamingCache.cache != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        File dir = new File(appContext.getCacheDir(), "native-player-media");
        StreamingCache.cache = new z2.SimpleCache(dir, new z2.LeastRecentlyUsedCacheEvictor(256L * 1024 * 1024),
                new database.DatabaseProvider(appContext, "native-player-media.db", null, 1));
    }

    /** Upstream factory whose requests carry the given headers (User-Agent goes to the agent field). */
    public static u.c_2 createDataSourceFactory(Context context, Map headers) {
        okhttp.HttpDataSourceFactory http = new okhttp.HttpDataSourceFactory(new okhttp3.OkHttpClient());
        if (headers != null) {
            for (Object entry : headers.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (e.getKey() == null || e.getValue() == null) {
                    continue;
                }
                String name = String.valueOf(e.getKey());
                if (name.equalsIgnoreCase("User-Agent")) {
                    http.userAgent = String.valueOf(e.getValue());
                } else {
                    http.requestProperties.properties.put(name, String.valueOf(e.getValue()));
                }
            }
        }
        return new datasource.DataSourceFactory(context, http);
    }
}
