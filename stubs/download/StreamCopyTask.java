// Stand-in for AndroidVideoCache com.danikula.videocache.ProxyCache (source -> cache copy state; renamed download.StreamCopyTask).
// The copy loop itself runs in the caller (DispatchRunnable kind 20 = ProxyCache.SourceReaderRunnable).
package download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public final class StreamCopyTask {
    /** AndroidVideoCache Cache. */
    public interface Sink {
        long length() throws IOException;

        void write(int length, byte[] data) throws IOException;

        void commit() throws IOException;

        void close() throws IOException;
    }

    /** AndroidVideoCache Source. */
    public interface Source {
        void seek(long offset) throws IOException;

        long length() throws IOException;

        int read(byte[] buffer) throws IOException;

        void close() throws IOException;
    }

    public final Sink sink;
    public final Source source;
    public final Object lock = new Object();
    public final Object waitLock = new Object();
    public final AtomicInteger failures = new AtomicInteger();
    public volatile boolean cancelled;
    public volatile int progress = -1;

    public StreamCopyTask(Source source, Sink sink) {
        this.source = source;
        this.sink = sink;
    }

    /** notifyNewCacheDataAvailable: wakes readers and publishes the percentage. */
    public void reportProgress(long available, long total) {
        // A negative total also counts as 100 percent here, where ProxyCache gives 100 only when
        // the length is zero.
        int percents = total <= 0 ? 100 : (int) (available * 100f / total);
        boolean changed = percents != progress;
        if (total >= 0 && changed) {
            publishProgress(percents);
        }
        progress = percents;
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    /** onCachePercentsAvailableChanged. */
    public void publishProgress(int percents) {
    }

    /** closeSource. */
    public void closeStreams() {
        try {
            source.close();
        } catch (IOException e) {
            failures.incrementAndGet();
        }
    }

    /**
     * Only sets the flag; ProxyCache's shutdown also interrupts the reader thread and closes the
     * cache.
     */
    public void cancel() {
        synchronized (lock) {
            cancelled = true;
        }
    }

    /** FileCache: appends to "name.download", renames it to "name" on commit. */
    public static final class FileSink implements Sink {
        public File file;
        public RandomAccessFile data;

        public FileSink(File target) throws IOException {
            File dir = target.getParentFile();
            if (dir != null) {
                // A failed mkdirs is ignored here, so the error surfaces later when the file is
                // opened, whereas FileCache throws at once.
                dir.mkdirs();
            }
            boolean done = target.exists();
            file = done ? target : new File(target.getParentFile(), target.getName() + ".download");
            data = new RandomAccessFile(file, done ? "r" : "rw");
        }

        @Override
        public synchronized long length() throws IOException {
            return data.length();
        }

        @Override
        public synchronized void write(int length, byte[] bytes) throws IOException {
            data.seek(data.length());
            data.write(bytes, 0, length);
        }

        @Override
        public synchronized void commit() throws IOException {
            if (!file.getName().endsWith(".download")) {
                return;
            }
            data.close();
            File done = new File(file.getParentFile(), file.getName().substring(0, file.getName().length() - 9));
            if (!file.renameTo(done)) {
                throw new IOException("Error renaming file " + file + " to " + done);
            }
            file = done;
            data = new RandomAccessFile(file, "r");
        }

        @Override
        public synchronized void close() throws IOException {
            data.close();
        }
    }

    /** HttpUrlSource: GET with a Range header from the seek offset. */
    public static final class HttpSource implements Source {
        public final String url;
        public HttpURLConnection connection;
        public InputStream input;
        public long length = -1;

        public HttpSource(String url) {
            this.url = url;
        }

        @Override
        public void seek(long offset) throws IOException {
            close();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            long contentLength = connection.getContentLengthLong();
            length = code == 200 ? contentLength : code == 206 && contentLength >= 0 ? contentLength + offset : length;
            input = connection.getInputStream();
        }

        @Override
        public long length() throws IOException {
            // An unknown length is read by opening a full GET from offset 0 that stays open for
            // reading, where HttpUrlSource sends a separate HEAD request.
            if (length < 0 && connection == null) {
                seek(0);
            }
            return length;
        }

        @Override
        public int read(byte[] buffer) throws IOException {
            // Reading before any seek opens the stream from offset 0, where HttpUrlSource throws
            // because the connection is absent.
            if (input == null) {
                seek(0);
            }
            return input.read(buffer);
        }

        @Override
        public void close() {
            if (connection != null) {
                connection.disconnect();
                connection = null;
                input = null;
            }
        }
    }
}
