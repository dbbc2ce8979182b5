// Stand-in for AndroidVideoCache com.danikula.videocache.HttpProxyCacheServer (renamed app.danmaku.settings.ProxyServer).
package app.danmaku.settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.StreamCopyTask;

/**
 * Local HTTP proxy on 127.0.0.1:{@link #port}. A request for "/" + urlencoded(origin url) is served
 * from the cache file (md5(url) + "." + ext in the config's cache folder) when complete; otherwise
 * the origin is fetched and, for requests from offset 0, copied into the cache while it streams.
 */
public final class ProxyServer {
    public final Object config;
    public final int port;
    public final File cacheRoot;
    public final media.DiskUsageTracker diskUsage;
    public final ServerSocket serverSocket;
    public final ExecutorService pool = Executors.newFixedThreadPool(8);
    public final Thread waitThread;

    /** config: the AndroidVideoCache Config; its File field is the cache root, its DiskUsageTracker the LRU. */
    public ProxyServer(Object config) {
        this.config = config;
        File root = null;
        media.DiskUsageTracker usage = null;
        if (config != null) {
            for (Field f : config.getClass().getFields()) {
                try {
                    Object v = f.get(config);
                    if (root == null && v instanceof File) {
                        root = (File) v;
                    } else if (usage == null && v instanceof media.DiskUsageTracker) {
                        usage = (media.DiskUsageTracker) v;
                    }
                } catch (IllegalAccessException | RuntimeException ignored) {
                    // not a readable field
                }
            }
        }
        cacheRoot = root != null ? root : new File(System.getProperty("java.io.tmpdir"), "video-cache");
        diskUsage = usage != null ? usage : new media.DiskUsageTracker();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        port = serverSocket.getLocalPort();
        waitThread = new Thread(this::waitForRequest, "ProxyServer");
        waitThread.setDaemon(true);
        waitThread.start();
    }

    /** Md5FileNameGenerator: md5(url) plus the url's extension of up to 4 chars. */
    public static String fileName(String url) {
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        String ext = dot != -1 && dot > slash && dot + 2 + 4 > url.length() ? url.substring(dot + 1) : "";
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return ext.isEmpty() ? sb.toString() : sb + "." + ext;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void shutdown() {
        waitThread.interrupt();
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // already closed
        }
        pool.shutdownNow();
    }

    private void waitForRequest() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Socket socket = serverSocket.accept();
                // Each connection is served on its own, so two players asking for the same
                // uncached url each fetch the origin. The library instead routes all requests for
                // one url through a single shared client and cache.
                pool.submit(() -> processSocket(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void processSocket(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = in.readLine();
            if (requestLine == null) {
                return;
            }
            long offset = 0;
            boolean partial = false;
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                // Any unit before '=' is accepted and the end after '-' is dropped, where the
                // library's pattern matches only "Range: bytes=N-".
                if (line.regionMatches(true, 0, "Range:", 0, 6)) {
                    String v = line.substring(6).trim();
                    int eq = v.indexOf('=');
                    int dash = v.indexOf('-');
                    if (eq >= 0 && dash > eq) {
                        offset = Long.parseLong(v.substring(eq + 1, dash).trim());
                        partial = true;
                    }
                }
            }
            String[] parts = requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "/";
            String url = URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, "utf-8");
            OutputStream out = s.getOutputStream();
            if ("ping".equals(url)) {
                out.write("HTTP/1.1 200 OK\n\nping ok".getBytes(StandardCharsets.UTF_8));
                return;
            }
            serve(url, offset, partial, out);
        } catch (IOException | RuntimeException ignored) {
            // client went away or origin failed
        }
    }

    private void serve(String url, long offset, boolean partial, OutputStream out) throws IOException {
        File cached = new File(cacheRoot, fileName(url));
        byte[] buffer = new byte[8192];
        // Only a file already on disk is served from cache. The library instead keeps filling a
        // partly cached file from the origin and serves readers from it while it grows.
        if (cached.exists()) {
            try (RandomAccessFile f = new RandomAccessFile(cached, "r")) {
                long total = f.length();
                writeHeaders(out, partial, offset, total, null);
                f.seek(offset);
                int n;
                while ((n = f.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            diskUsage.executorService().submit(new usage.FileTouchTask(diskUsage, cached));
            return;
        }
        StreamCopyTask.HttpSource source = new StreamCopyTask.HttpSource(url);
        // Only a request from offset 0 writes to the cache. The library also caches a range
        // request unless its offset lies more than a fifth of the source length beyond the bytes
        // already cached.
        StreamCopyTask.FileSink sink = offset == 0 ? new StreamCopyTask.FileSink(cached) : null;
        try {
            source.seek(offset);
            long total = source.length();
            writeHeaders(out, partial, offset, total, source.connection.getContentType());
            int n;
            long written = 0;
            while ((n = source.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (sink != null) {
                    sink.write(n, buffer);
                    written += n;
                }
            }
            if (sink != null && total > 0 && written == total) {
                sink.commit();
                diskUsage.executorService().submit(new usage.FileTouchTask(diskUsage, sink.file));
            }
        } finally {
            source.close();
            if (sink != null) {
                sink.close();
            }
        }
    }

    private static void writeHeaders(OutputStream out, boolean partial, long offset, long total, String mime) throws IOException {
        StringBuilder h = new StringBuilder(partial ? "HTTP/1.1 206 PARTIAL CONTENT\n" : "HTTP/1.1 200 OK\n");
        h.append("Accept-Ranges: bytes\n");
        if (total >= 0) {
            h.append("Content-Length: ").append(partial ? total - offset : total).append('\n');
            if (partial) {
                h.append("Content-Range: bytes ").append(offset).append('-').append(total - 1).append('/').append(total).append('\n');
            }
        }
        if (mime != null) {
            h.append("Content-Type: ").append(mime).append('\n');
        }
        h.append('\n');
        out.write(h.toString().getBytes(StandardCharsets.UTF_8));
    }
}
