package app.streaming;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * Media streaming setup: the shared playback cache (built by the download stack) and the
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
        // One playback cache: the download stack's DownloadCacheManager sets StreamingCache.cache.
        app.download.DownloadController.INSTANCE.ensureInitialized(context);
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
