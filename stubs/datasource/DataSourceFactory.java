// Stand-in for three Media3 datasource roles merged under datasource.DataSourceFactory: HttpDataSource.RequestProperties (no-arg),
// DefaultDataSource.Factory (Context, upstream) and a factory wrapping an upstream factory (one arg).
package datasource;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DataSourceException;

public final class DataSourceFactory extends u.c_2 {
    // RequestProperties role
    public Map<String, String> snapshot;
    public final HashMap<String, String> properties = new HashMap<>();
    // factory roles
    public final Context context;
    public final u.c_2 upstream;

    public DataSourceFactory() {
        this.context = null;
        this.upstream = null;
    }

    public DataSourceFactory(Context context, u.c_2 upstream) {
        this.context = context == null ? null : context.getApplicationContext();
        this.upstream = upstream;
    }

    public DataSourceFactory(u.c_2 upstream) {
        this.context = null;
        this.upstream = upstream;
    }

    public synchronized Map<String, String> snapshot() {
        if (snapshot == null) {
            snapshot = Collections.unmodifiableMap(new HashMap<>(properties));
        }
        return snapshot;
    }

    @Override
    public DataSource a() {
        if (upstream == null) {
            throw new IllegalStateException("no upstream");
        }
        DataSource source = upstream.a();
        return context == null ? source : new DefaultSource(context, source);
    }

    /** DefaultDataSource: file and content URIs read locally, the rest through the upstream source. */
    public static final class DefaultSource implements DataSource {
        private final Context context;
        private final DataSource upstream;
        private DataSource current;

        DefaultSource(Context context, DataSource upstream) {
            this.context = context;
            this.upstream = upstream;
        }

        @Override
        public long open(DataSpec spec) throws IOException {
            String scheme = spec.uri.getScheme();
            // Only file, content and asset URIs, and URIs with no scheme, are read locally here;
            // Media3's DefaultDataSource also serves data, raw resource and UDP URIs itself and
            // reads file paths under /android_asset/ as assets.
            current = (scheme == null || "file".equals(scheme) || "content".equals(scheme) || "asset".equals(scheme))
                    ? new LocalSource(context) : upstream;
            return current.open(spec);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return current.read(buffer, offset, length);
        }

        @Override
        public Uri getUri() {
            return current == null ? null : current.getUri();
        }

        @Override
        public long getResourceLength() {
            return current == null ? -1L : current.getResourceLength();
        }

        @Override
        public void close() throws IOException {
            if (current != null) {
                current.close();
            }
        }
    }

    /** FileDataSource / ContentDataSource / AssetDataSource. */
    public static final class LocalSource implements DataSource {
        private final Context context;
        private InputStream in;
        private RandomAccessFile file;
        private Uri uri;
        private long remaining;

        public LocalSource(Context context) {
            this.context = context;
        }

        @Override
        public long open(DataSpec spec) throws IOException {
            uri = spec.uri;
            String scheme = uri.getScheme();
            try {
                if ("content".equals(scheme)) {
                    in = context.getContentResolver().openInputStream(uri);
                } else if ("asset".equals(scheme)) {
                    String path = uri.getPath();
                    in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
                } else {
                    File f = new File(uri.getPath());
                    file = new RandomAccessFile(f, "r");
                    file.seek(spec.position);
                    long left = f.length() - spec.position;
                    remaining = spec.length == -1L ? left : Math.min(spec.length, left);
                    return remaining;
                }
            } catch (FileNotFoundException e) {
                throw new DataSourceException(e.getMessage(), e, 2005);
            }
            long skip = spec.position;
            while (skip > 0L) {
                long n = in.skip(skip);
                // A short skip ends the loop quietly and reading then starts before the requested
                // position, unlike Media3's asset and content sources, which throw when fewer
                // bytes than the position can be skipped.
                if (n <= 0L) {
                    break;
                }
                skip -= n;
            }
            // With no requested length this returns -1, where Media3's asset and content sources
            // report the remaining size when the stream or descriptor gives it.
            remaining = spec.length;
            return remaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (remaining == 0L) {
                return -1;
            }
            int max = remaining == -1L ? length : (int) Math.min(length, remaining);
            int n = file != null ? file.read(buffer, offset, max) : in.read(buffer, offset, max);
            if (n > 0 && remaining != -1L) {
                remaining -= n;
            }
            return n;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            if (file != null) {
                file.close();
            }
            if (in != null) {
                in.close();
            }
            file = null;
            in = null;
        }
    }
}
