// Stand-in for androidx.media3.datasource.okhttp.OkHttpDataSource.Factory (renamed okhttp.HttpDataSourceFactory); fetches through the given OkHttp client.
package okhttp;

import android.net.Uri;

import datasource.DataSourceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DataSourceException;
import y2.HttpStatusException;

public final class HttpDataSourceFactory extends u.c_2 {
    /** The default request properties (empty). */
    public static final DataSourceFactory DEFAULT_PROPERTIES = new DataSourceFactory();

    public final Call.Factory callFactory;
    public String userAgent;
    public final DataSourceFactory requestProperties = new DataSourceFactory();

    public HttpDataSourceFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public DataSource a() {
        return new Source(this);
    }

    /** OkHttpDataSource: one GET per open, with a Range header for a sub-range. */
    public static final class Source implements DataSource {
        private final HttpDataSourceFactory factory;
        private Response response;
        private InputStream stream;
        private Uri uri;
        private long remaining;
        /** Total size of the resource when the server tells it, else -1. */
        public long resourceLength = -1L;
        public int responseCode;

        Source(HttpDataSourceFactory factory) {
            this.factory = factory;
        }

        @Override
        public long open(DataSpec spec) throws IOException {
            uri = spec.uri;
            // Unlike OkHttpDataSource, this always sends a GET without the spec's method or body,
            // and it never adds Accept-Encoding: identity.
            Request.Builder builder = new Request.Builder().url(spec.uri.toString());
            for (Map.Entry<String, String> e : factory.requestProperties.snapshot().entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, String> e : spec.httpRequestHeaders.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            if (factory.userAgent != null) {
                builder.header("User-Agent", factory.userAgent);
            }
            if (spec.position != 0L || spec.length != -1L) {
                String range = "bytes=" + spec.position + "-";
                if (spec.length != -1L) {
                    range += (spec.position + spec.length - 1);
                }
                builder.header("Range", range);
            }
            try {
                response = factory.callFactory.newCall(builder.build()).execute();
            } catch (IOException e) {
                throw new DataSourceException("Unable to connect", e, 2001);
            }
            responseCode = response.code();
            ResponseBody body = response.body();
            if (!response.isSuccessful()) {
                // Any 416 with a nonzero position gives length 0 here; OkHttpDataSource does that
                // only when the position equals the size given in Content-Range.
                if (responseCode == 416 && spec.position > 0L) {
                    close();
                    return 0L;
                }
                String message = response.message();
                close();
                throw new HttpStatusException(responseCode, message);
            }
            stream = body.byteStream();
            long bodyLength = body.contentLength();
            String contentRange = response.header("Content-Range");
            if (responseCode == 206 && contentRange != null && contentRange.lastIndexOf('/') >= 0) {
                String total = contentRange.substring(contentRange.lastIndexOf('/') + 1).trim();
                resourceLength = total.equals("*") ? -1L : Long.parseLong(total);
            } else if (responseCode == 200) {
                resourceLength = bodyLength;
                // The server ignored the range: skip to the wanted position.
                long skip = spec.position;
                while (skip > 0L) {
                    long n = stream.skip(skip);
                    if (n <= 0L) {
                        // When the body ends before the wanted position, the skip stops without an
                        // error here, whereas OkHttpDataSource throws a position-out-of-range
                        // error.
                        if (stream.read() < 0) {
                            break;
                        }
                        n = 1L;
                    }
                    skip -= n;
                }
                if (bodyLength != -1L) {
                    bodyLength = Math.max(0L, bodyLength - spec.position);
                }
            }
            if (spec.length != -1L) {
                remaining = spec.length;
            } else {
                remaining = bodyLength;
            }
            return remaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            if (stream == null || remaining == 0L) {
                return -1;
            }
            int max = remaining == -1L ? length : (int) Math.min(length, remaining);
            int n = stream.read(buffer, offset, max);
            if (n < 0) {
                return -1;
            }
            if (remaining != -1L) {
                remaining -= n;
            }
            return n;
        }

        @Override
        public Uri getUri() {
            // This gives the spec's URI even after redirects or close, unlike OkHttpDataSource,
            // which gives the final request URL while open and null otherwise.
            return uri;
        }

        @Override
        public void close() {
            if (response != null) {
                response.close();
            }
            response = null;
            stream = null;
        }

        @Override
        public long getResourceLength() {
            return resourceLength;
        }

        public Map<String, String> responseHeaders() {
            Map<String, String> map = new HashMap<>();
            if (response != null) {
                for (String name : response.headers().names()) {
                    map.put(name, response.header(name));
                }
            }
            return map;
        }
    }
}
