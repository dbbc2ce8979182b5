// Stand-in for androidx.media3.exoplayer.offline.DownloadManager (media3-exoplayer).
// Keeps the downloads in the DownloadIndex, runs HLS and progressive downloaders on the executor into the cache, tells listeners.
package androidx.media3.exoplayer.offline;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

import offline.DownloadIndex;
import offline.MediaRequest;
import offline.RawItem;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.datasource.cache.Cache;

/**
 * Unlike the real manager, which queues each change as a message for its internal thread, this one
 * writes the index synchronously on the calling thread under its own lock. It never watches
 * requirements, so queued downloads start whether or not a network is available.
 */
public class DownloadManager {
    /** Requirements(NETWORK). */
    public static final Object DEFAULT_REQUIREMENTS = Integer.valueOf(1);
    public static final int FAILURE_REASON_UNKNOWN = 1;

    /**
     * Lacks the real listener's callbacks for requirement changes, since this stub tracks no
     * requirements.
     */
    public interface Listener {
        default void onInitialized(DownloadManager downloadManager) {
        }

        default void onDownloadsPausedChanged(DownloadManager downloadManager, boolean downloadsPaused) {
        }

        default void onDownloadChanged(DownloadManager downloadManager, RawItem download, Exception finalException) {
        }

        default void onDownloadRemoved(DownloadManager downloadManager, RawItem download) {
        }

        default void onIdle(DownloadManager downloadManager) {
        }
    }

    public final Context context;
    public final DownloadIndex index;
    public final Cache cache;
    public final u.c_2 upstreamFactory;
    public final Executor executor;
    public int maxParallelDownloads = 3;
    /** minRetryCount. */
    public int maxRetries = 5;
    public int stateVersion;
    public boolean downloadsPaused;
    public boolean initialized;
    /** Internal handler (messages 5 = set max parallel downloads, 6 = set min retry count). */
    public final Handler handler;
    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final Handler applicationHandler;
    private final Map<String, Task> tasks = new HashMap<>();

    public DownloadManager(Context context, androidx.media3.database.DatabaseProvider databaseProvider, Cache cache, u.c_2 upstreamFactory,
            Executor executor) {
        this.context = context.getApplicationContext();
        this.index = new DownloadIndex(databaseProvider);
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.executor = executor;
        Looper looper = Looper.myLooper();
        this.applicationHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
        HandlerThread thread = new HandlerThread("ExoPlayer:DownloadManager");
        thread.start();
        this.handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 5) {
                    synchronized (DownloadManager.this) {
                        maxParallelDownloads = msg.arg1;
                    }
                    schedule();
                } else if (msg.what == 6) {
                    synchronized (DownloadManager.this) {
                        maxRetries = msg.arg1;
                    }
                }
            }
        };
        initialize();
    }

    private synchronized void initialize() {
        index.ensureInitialized();
        for (RawItem d : index.getDownloads(RawItem.STATE_DOWNLOADING, RawItem.STATE_RESTARTING)) {
            put(copy(d, RawItem.STATE_QUEUED, d.stopReason, d.failureReason, d.contentLength, d.progress), null);
        }
        for (RawItem d : index.getDownloads(RawItem.STATE_REMOVING)) {
            startRemoval(d);
        }
        initialized = true;
        applicationHandler.post(() -> {
            for (Listener l : listeners) {
                l.onInitialized(this);
            }
        });
        schedule();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public DownloadIndex getDownloadIndex() {
        return index;
    }

    public synchronized List<RawItem> getCurrentDownloads() {
        List<RawItem> list = new ArrayList<>();
        for (RawItem d : index.getDownloads(RawItem.STATE_QUEUED, RawItem.STATE_STOPPED, RawItem.STATE_DOWNLOADING,
                RawItem.STATE_REMOVING, RawItem.STATE_RESTARTING)) {
            list.add((RawItem) d);
        }
        return list;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setMaxParallelDownloads(int max) {
        handler.obtainMessage(5, max, 0).sendToTarget();
    }

    public void setMinRetryCount(int count) {
        handler.obtainMessage(6, count, 0).sendToTarget();
    }

    public boolean isIdle() {
        synchronized (this) {
            return tasks.isEmpty();
        }
    }

    // ---- operations -------------------------------------------------------------------------------------------------

    public void addDownload(MediaRequest request) {
        addDownload(request, 0);
    }

    public void addDownload(MediaRequest request, int stopReason) {
        synchronized (this) {
            long now = System.currentTimeMillis();
            RawItem existing = index.getRaw(request.id);
            RawItem d;
            if (existing != null) {
                int state = existing.state == RawItem.STATE_REMOVING || existing.state == RawItem.STATE_RESTARTING
                        ? RawItem.STATE_RESTARTING : stopReason != 0 ? RawItem.STATE_STOPPED : RawItem.STATE_QUEUED;
                long start = existing.state == RawItem.STATE_REMOVING || existing.isTerminalState() ? now
                        : existing.startTimeMs;
                d = new RawItem(existing.request.merge(request), state, start, now, -1L, stopReason, 0,
                        new RawItem.Progress(0L, 0f));
                Task task = tasks.get(request.id);
                if (task != null && !task.isRemove && state != RawItem.STATE_QUEUED) {
                    task.cancel();
                }
            } else {
                d = new RawItem(request, stopReason != 0 ? RawItem.STATE_STOPPED : RawItem.STATE_QUEUED, now, now,
                        -1L, stopReason, 0, new RawItem.Progress(0L, 0f));
            }
            put(d, null);
        }
        schedule();
    }

    public void removeDownload(String id) {
        synchronized (this) {
            RawItem d = index.getRaw(id);
            if (d == null || d.state == RawItem.STATE_REMOVING) {
                return;
            }
            Task task = tasks.get(id);
            if (task != null && !task.isRemove) {
                task.cancel();
            }
            RawItem removing = copy(d, RawItem.STATE_REMOVING, d.stopReason, 0, d.contentLength, d.progress);
            put(removing, null);
            if (task == null || task.isRemove) {
                startRemoval(removing);
            }
        }
    }

    public void removeAllDownloads() {
        List<RawItem> all;
        synchronized (this) {
            all = index.getDownloads();
        }
        for (RawItem d : all) {
            removeDownload(d.request.id);
        }
    }

    public void setStopReason(String id, int stopReason) {
        synchronized (this) {
            List<RawItem> targets = new ArrayList<>();
            if (id == null) {
                targets.addAll(index.getDownloads());
            } else {
                RawItem d = index.getRaw(id);
                if (d != null) {
                    targets.add(d);
                }
            }
            for (RawItem d : targets) {
                if (d.isTerminalState() || d.state == RawItem.STATE_REMOVING) {
                    if (d.stopReason != stopReason) {
                        put(copy(d, d.state, stopReason, d.failureReason, d.contentLength, d.progress), null);
                    }
                    continue;
                }
                int state = d.state;
                if (stopReason != 0 && (state == RawItem.STATE_QUEUED || state == RawItem.STATE_DOWNLOADING)) {
                    state = RawItem.STATE_STOPPED;
                    Task task = tasks.get(d.request.id);
                    if (task != null && !task.isRemove) {
                        task.cancel();
                    }
                } else if (stopReason == 0 && state == RawItem.STATE_STOPPED) {
                    state = RawItem.STATE_QUEUED;
                }
                if (state != d.state || stopReason != d.stopReason) {
                    put(copy(d, state, stopReason, 0, d.contentLength, d.progress), null);
                }
            }
        }
        schedule();
    }

    public void pauseDownloads() {
        synchronized (this) {
            if (downloadsPaused) {
                return;
            }
            downloadsPaused = true;
            for (Task task : new ArrayList<>(tasks.values())) {
                if (!task.isRemove) {
                    task.cancel();
                    RawItem d = index.getRaw(task.id);
                    if (d != null && d.state == RawItem.STATE_DOWNLOADING) {
                        put(copy(d, RawItem.STATE_QUEUED, d.stopReason, 0, d.contentLength, d.progress), null);
                    }
                }
            }
        }
        applicationHandler.post(() -> {
            for (Listener l : listeners) {
                l.onDownloadsPausedChanged(this, true);
            }
        });
    }

    public void resumeDownloads() {
        synchronized (this) {
            if (!downloadsPaused) {
                return;
            }
            downloadsPaused = false;
        }
        applicationHandler.post(() -> {
            for (Listener l : listeners) {
                l.onDownloadsPausedChanged(this, false);
            }
        });
        schedule();
    }

    // ---- internals --------------------------------------------------------------------------------------------------

    private static RawItem copy(RawItem d, int state, int stopReason, int failureReason, long contentLength,
            RawItem.Progress progress) {
        return new RawItem(d.request, state, d.startTimeMs, System.currentTimeMillis(), contentLength, stopReason,
                failureReason, progress);
    }

    /** Writes the download to the index and tells the listeners on the application thread. */
    private void put(RawItem d, Exception error) {
        index.putDownload(d);
        stateVersion++;
        final RawItem download = (RawItem) d;
        applicationHandler.post(() -> {
            for (Listener l : listeners) {
                l.onDownloadChanged(this, download, error);
            }
        });
    }

    private void schedule() {
        synchronized (this) {
            if (downloadsPaused) {
                return;
            }
            int active = 0;
            for (Task t : tasks.values()) {
                if (!t.isRemove) {
                    active++;
                }
            }
            for (RawItem d : index.getDownloads(RawItem.STATE_QUEUED, RawItem.STATE_DOWNLOADING)) {
                if (tasks.containsKey(d.request.id)) {
                    continue;
                }
                if (active >= maxParallelDownloads) {
                    if (d.state == RawItem.STATE_DOWNLOADING) {
                        put(copy(d, RawItem.STATE_QUEUED, d.stopReason, 0, d.contentLength, d.progress), null);
                    }
                    continue;
                }
                RawItem downloading = d.state == RawItem.STATE_DOWNLOADING ? d
                        : copy(d, RawItem.STATE_DOWNLOADING, d.stopReason, 0, d.contentLength, d.progress);
                if (downloading != d) {
                    put(downloading, null);
                }
                Task task = new Task(downloading.request, false);
                tasks.put(task.id, task);
                active++;
                executor.execute(task);
            }
            if (tasks.isEmpty()) {
                applicationHandler.post(() -> {
                    for (Listener l : listeners) {
                        l.onIdle(this);
                    }
                });
            }
        }
    }

    private void startRemoval(RawItem d) {
        Task task = new Task(d.request, true);
        tasks.put(task.id, task);
        executor.execute(task);
    }

    private void onProgress(Task task, long contentLength, long bytes, float percent) {
        synchronized (this) {
            if (task.canceled || tasks.get(task.id) != task) {
                return;
            }
            long now = System.currentTimeMillis();
            if (now - task.lastSaved < 500L) {
                return;
            }
            task.lastSaved = now;
            RawItem d = index.getRaw(task.id);
            if (d != null && d.state == RawItem.STATE_DOWNLOADING) {
                index.putDownload(new RawItem(d.request, d.state, d.startTimeMs, now, contentLength, d.stopReason,
                        0, new RawItem.Progress(bytes, percent)));
            }
        }
    }

    private void onTaskFinished(Task task, Exception error) {
        RawItem removed = null;
        synchronized (this) {
            if (tasks.get(task.id) == task) {
                tasks.remove(task.id);
            }
            RawItem d = index.getRaw(task.id);
            if (task.isRemove) {
                if (d != null && d.state == RawItem.STATE_REMOVING) {
                    index.removeDownload(task.id);
                    stateVersion++;
                    removed = (RawItem) d;
                } else if (d != null && d.state == RawItem.STATE_RESTARTING) {
                    put(copy(d, d.stopReason != 0 ? RawItem.STATE_STOPPED : RawItem.STATE_QUEUED, d.stopReason, 0, -1L,
                            new RawItem.Progress(0L, 0f)), null);
                }
            } else if (d != null && d.state == RawItem.STATE_REMOVING) {
                startRemoval(d);
            } else if (d != null && d.state == RawItem.STATE_RESTARTING) {
                startRemoval(d);
            } else if (!task.canceled && d != null && d.state == RawItem.STATE_DOWNLOADING) {
                if (error == null) {
                    put(copy(d, RawItem.STATE_COMPLETED, d.stopReason, 0, task.contentLength,
                            new RawItem.Progress(task.bytes, 100f)), null);
                } else {
                    put(copy(d, RawItem.STATE_FAILED, d.stopReason, FAILURE_REASON_UNKNOWN, task.contentLength,
                            new RawItem.Progress(task.bytes, task.percent)), error);
                }
            }
        }
        if (removed != null) {
            final RawItem gone = removed;
            applicationHandler.post(() -> {
                for (Listener l : listeners) {
                    l.onDownloadRemoved(this, gone);
                }
            });
        }
        schedule();
    }

    /** A download or removal running on the executor. */
    private final class Task implements Runnable {
        final String id;
        final MediaRequest request;
        final boolean isRemove;
        volatile boolean canceled;
        long lastSaved;
        long contentLength = -1L;
        long bytes;
        float percent = -1f;

        Task(MediaRequest request, boolean isRemove) {
            this.id = request.id;
            this.request = request;
            this.isRemove = isRemove;
        }

        void cancel() {
            canceled = true;
        }

        @Override
        public void run() {
            Downloader downloader = createDownloader(request, this);
            Exception error = null;
            if (isRemove) {
                downloader.remove();
            } else {
                // Unlike the real task, which sets its error count back to zero whenever the
                // downloaded byte count has moved since the last error, this loop counts every
                // failure. A download that keeps making progress still fails at maxRetries plus
                // one errors, for example the sixth error with the default of 5.
                int errors = 0;
                while (!canceled) {
                    try {
                        downloader.download();
                        break;
                    } catch (InterruptedIOException e) {
                        break;
                    } catch (Exception e) {
                        errors++;
                        if (canceled) {
                            break;
                        }
                        if (errors > maxRetries) {
                            error = e;
                            break;
                        }
                        try {
                            Thread.sleep(Math.min((errors - 1) * 1000L, 5000L));
                        } catch (InterruptedException ie) {
                            break;
                        }
                    }
                }
            }
            onTaskFinished(this, error);
        }

        void progress(long length, long downloaded, float pct) {
            contentLength = length;
            bytes = downloaded;
            percent = pct;
            onProgress(this, length, downloaded, pct);
        }
    }

    /**
     * The real manager picks the downloader through a factory that also handles DASH and
     * SmoothStreaming. Here an HLS MIME type, or a blank one with a .m3u8 path, picks the HLS
     * downloader, and everything else is read as one progressive file.
     */
    private Downloader createDownloader(MediaRequest request, Task task) {
        String mime = request.mimeType == null ? "" : request.mimeType;
        String path = request.uri.getPath() == null ? "" : request.uri.getPath().toLowerCase();
        if (mime.equalsIgnoreCase("application/x-mpegURL") || mime.equalsIgnoreCase("application/vnd.apple.mpegurl")
                || (mime.isEmpty() && path.endsWith(".m3u8"))) {
            return new HlsDownloader(request, task);
        }
        return new ProgressiveDownloader(request, task);
    }

    // ---- downloaders ------------------------------------------------------------------------------------------------

    private abstract class Downloader {
        final MediaRequest request;
        final Task task;

        Downloader(MediaRequest request, Task task) {
            this.request = request;
            this.task = task;
        }

        abstract void download() throws IOException;

        abstract void remove();

        void checkCanceled() throws InterruptedIOException {
            if (task.canceled) {
                throw new InterruptedIOException("canceled");
            }
        }

        /**
         * Appends the resource to the cache file of the key from what is cached so far, in ranges of chunkBytes
         * (-1 = one open to the end). Returns the bytes cached; records the content length at the end.
         */
        long fetch(Uri uri, String key, long chunkBytes, ProgressSink sink) throws IOException {
            if (cache instanceof SimpleCache) {
                ((SimpleCache) cache).lock(key, true);
            }
            try {
                // Keeps each key as a single file from fileFor, which the real Cache interface
                // does not have; the real downloaders write cache spans through CacheWriter
                // instead.
                File file = cache.fileFor(key);
                long length = cache.getContentLength(key);
                long position = file.length();
                byte[] buffer = new byte[64 * 1024];
                while (length < 0L || position < length) {
                    checkCanceled();
                    DataSource source = upstreamFactory.a();
                    long asked = chunkBytes;
                    long opened;
                    long read = 0L;
                    try {
                        opened = source.open(new DataSpec(uri, position, asked, key));
                        if (source.getResourceLength() >= 0L) {
                            length = source.getResourceLength();
                            cache.setContentLength(key, length);
                        }
                        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                            out.seek(position);
                            while (asked == -1L || read < asked) {
                                checkCanceled();
                                int n = source.read(buffer, 0, buffer.length);
                                if (n < 0) {
                                    break;
                                }
                                out.write(buffer, 0, n);
                                read += n;
                                if (sink != null) {
                                    sink.onBytes(position + read, length);
                                }
                            }
                        }
                    } finally {
                        source.close();
                    }
                    position += read;
                    if (asked == -1L || read < asked || opened == 0L) {
                        // End of the resource.
                        length = position;
                        cache.setContentLength(key, length);
                    }
                }
                return position;
            } finally {
                if (cache instanceof SimpleCache) {
                    ((SimpleCache) cache).lock(key, false);
                }
            }
        }
    }

    private interface ProgressSink {
        void onBytes(long bytes, long length);
    }

    /** ProgressiveDownloader: the file in ranges of 1 MiB into the cache key (custom key or URI). */
    private final class ProgressiveDownloader extends Downloader {
        ProgressiveDownloader(MediaRequest request, Task task) {
            super(request, task);
        }

        @Override
        void download() throws IOException {
            String key = request.cacheKey();
            long done = fetch(request.uri, key, 1024L * 1024L, (bytes, length) ->
                    task.progress(length, bytes, length > 0L ? bytes * 100f / length : -1f));
            task.progress(done, done, 100f);
        }

        @Override
        void remove() {
            cache.removeResource(request.cacheKey());
        }
    }

    /** HlsDownloader: the playlist(s) and every segment, init section and key into the cache, one key per URI. */
    private final class HlsDownloader extends Downloader {
        HlsDownloader(MediaRequest request, Task task) {
            super(request, task);
        }

        private String readCached(String key) throws IOException {
            File f = cache.fileFor(key);
            return new String(java.nio.file.Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }

        private String playlist(Uri uri, boolean fetch) throws IOException {
            String key = uri.toString();
            if (fetch && !cache.isFullyCached(key)) {
                cache.removeResource(key);
                fetch(uri, key, -1L, null);
            }
            if (!cache.isFullyCached(key)) {
                return null;
            }
            return readCached(key);
        }

        /** Collects the playlists and the media URIs (segments, init sections, keys) in order. */
        private void collect(Uri uri, boolean fetch, LinkedHashSet<Uri> playlists, LinkedHashSet<Uri> media)
                throws IOException {
            if (!playlists.add(uri)) {
                return;
            }
            String text = playlist(uri, fetch);
            if (text == null) {
                return;
            }
            // A line scan stands in for the real HLS playlist parser. Only quoted URI attributes,
            // bare URI lines and the line after #EXT-X-STREAM-INF are followed, and tag contents
            // such as byte ranges are not read.
            boolean nextIsVariant = false;
            for (String raw : text.split("\r?\n")) {
                String line = raw.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.startsWith("#")) {
                    if (line.startsWith("#EXT-X-STREAM-INF")) {
                        nextIsVariant = true;
                    }
                    String attr = attribute(line, "URI");
                    if (attr != null) {
                        Uri target = resolve(uri, attr);
                        if (line.startsWith("#EXT-X-MEDIA:") || line.startsWith("#EXT-X-I-FRAME-STREAM-INF")) {
                            collect(target, fetch, playlists, media);
                        } else if (line.startsWith("#EXT-X-MAP") || line.startsWith("#EXT-X-KEY")) {
                            media.add(target);
                        }
                    }
                    continue;
                }
                Uri target = resolve(uri, line);
                if (nextIsVariant) {
                    nextIsVariant = false;
                    collect(target, fetch, playlists, media);
                } else {
                    media.add(target);
                }
            }
        }

        private String attribute(String line, String name) {
            int i = line.indexOf(name + "=\"");
            if (i < 0) {
                return null;
            }
            int start = i + name.length() + 2;
            int end = line.indexOf('"', start);
            return end < 0 ? null : line.substring(start, end);
        }

        private Uri resolve(Uri base, String ref) {
            return Uri.parse(java.net.URI.create(base.toString()).resolve(ref.replace(" ", "%20")).toString());
        }

        @Override
        void download() throws IOException {
            LinkedHashSet<Uri> playlists = new LinkedHashSet<>();
            LinkedHashSet<Uri> media = new LinkedHashSet<>();
            collect(request.uri, true, playlists, media);
            int total = media.size();
            int done = 0;
            long bytes = 0L;
            for (Uri uri : playlists) {
                bytes += cache.getCachedBytes(uri.toString());
            }
            for (Uri uri : media) {
                checkCanceled();
                String key = uri.toString();
                bytes += fetch(uri, key, -1L, null);
                done++;
                task.progress(-1L, bytes, total == 0 ? 100f : done * 100f / total);
            }
            task.progress(bytes, bytes, 100f);
        }

        @Override
        void remove() {
            LinkedHashSet<Uri> playlists = new LinkedHashSet<>();
            LinkedHashSet<Uri> media = new LinkedHashSet<>();
            try {
                collect(request.uri, false, playlists, media);
            } catch (IOException ignored) {
                // Whatever was found is removed.
            }
            for (Uri uri : media) {
                cache.removeResource(uri.toString());
            }
            for (Uri uri : playlists) {
                cache.removeResource(uri.toString());
            }
        }
    }
}
