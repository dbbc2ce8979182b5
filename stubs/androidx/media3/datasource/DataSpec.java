// Stand-in for androidx.media3.datasource.DataSpec (media3-datasource).
package androidx.media3.datasource;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public final class DataSpec {
    public final Uri uri;
    public final long position;
    public final long length;
    public final String key;
    public final Map<String, String> httpRequestHeaders;

    public DataSpec(Uri uri) {
        this(uri, 0L, -1L, null);
    }

    public DataSpec(Uri uri, long position, long length) {
        this(uri, position, length, null);
    }

    public DataSpec(Uri uri, long position, long length, String key) {
        this(uri, position, length, key, Collections.<String, String>emptyMap());
    }

    public DataSpec(Uri uri, long position, long length, String key, Map<String, String> headers) {
        // Nothing is checked; media3 rejects a negative position and a length that is neither
        // positive nor -1.
        this.uri = uri;
        this.position = position;
        this.length = length;
        this.key = key;
        this.httpRequestHeaders = headers;
    }

    public DataSpec subrange(long offset) {
        return new DataSpec(uri, position + offset, length == -1L ? -1L : length - offset, key, httpRequestHeaders);
    }
}
