// Stand-in for androidx.media3.datasource.cache.CacheDataSource.Factory (renamed z2.e_2; Z = upstream factory, s = cache).
// Reads a key's bytes from the cache when it holds them, else from the upstream source, appending what it reads to the cache.
package z2;

import android.net.Uri;

import androidx.media3.datasource.cache.Cache;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

public class e_2 extends u.c_2 {
    public u.c_2 Z;
    public Cache s;

    public e_2() {
    }

    /**
     * Unlike media3's CacheDataSource.Factory, which requires a cache to be set, this stub accepts
     * a null cache, and a null upstream factory gives a null upstream source.
     */
    @Override
    public DataSource a() {
        return new CacheSource(s, Z == null ? null : Z.a());
    }

    /** CacheDataSource. */
    public static final class CacheSource implements DataSource {
        private final Cache cache;
        private final DataSource upstream;
        private RandomAccessFile cached;
        private RandomAccessFile writer;
        private boolean readingUpstream;
        private boolean openEnded;
        private String key;
        private Uri uri;
        private long remaining;
        private long resourceLength = -1L;

        public CacheSource(Cache cache, DataSource upstream) {
            this.cache = cache;
            this.upstream = upstream;
        }

        @Override
        public long open(DataSpec spec) throws IOException {
            uri = spec.uri;
            key = spec.key != null ? spec.key : spec.uri.toString();
            long cachedBytes = cache == null ? 0L : cache.getCachedBytes(key);
            long length = cache == null ? -1L : cache.getContentLength(key);
            boolean covered = cache != null && (length >= 0L ? cachedBytes >= length && spec.position <= length
                    : spec.length != -1L && spec.position + spec.length <= cachedBytes);
            if (covered || upstream == null) {
                File file = cache.fileFor(key);
                cache.touch(key);
                cached = new RandomAccessFile(file, "r");
                cached.seek(spec.position);
                long left = (length >= 0L ? length : cachedBytes) - spec.position;
                remaining = spec.length == -1L ? left : Math.min(spec.length, left);
                resourceLength = length;
                return remaining;
            }
            readingUpstream = true;
            openEnded = spec.length == -1L;
            long opened = upstream.open(spec);
            resourceLength = upstream.getResourceLength();
            // Upstream bytes go into the cache only when the read starts exactly where the cached
            // bytes end (for example 100 cached and position 100); media3 writes upstream data
            // through its cache sink at other positions as well.
            if (cache != null && spec.position == cachedBytes) {
                writer = new RandomAccessFile(cache.fileFor(key), "rw");
                writer.seek(cachedBytes);
            }
            remaining = opened;
            return opened;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (readingUpstream) {
                int n = upstream.read(buffer, offset, length);
                if (n > 0 && writer != null) {
                    writer.write(buffer, offset, n);
                } else if (n < 0 && writer != null) {
                    cache.setContentLength(key, resourceLength >= 0L ? resourceLength : openEnded ? writer.length() : -1L);
                    writer.close();
                    writer = null;
                }
                return n;
            }
            if (remaining == 0L) {
                return -1;
            }
            int max = remaining == -1L ? length : (int) Math.min(length, remaining);
            int n = cached.read(buffer, offset, max);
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
        public long getResourceLength() {
            return resourceLength;
        }

        @Override
        public void close() throws IOException {
            if (cached != null) {
                cached.close();
            }
            if (writer != null) {
                writer.close();
            }
            if (readingUpstream) {
                upstream.close();
            }
            cached = null;
            writer = null;
            readingUpstream = false;
        }
    }
}
