/*
 * Serves test media from in-memory byte maps over HTTPS on a loopback port chosen by the OS, using
 * a self-signed certificate that is installed as the JVM trust store before the server starts. The
 * constructor first makes sure that certificate exists and clears the download stack's static
 * state, then binds the server and sends every path to serve. Tests fill bodies through put or
 * hls, steer answers by adding paths to failing or holds, and read requests to see which paths and
 * ranges were asked for. Static helpers send download requests through the harness, read download
 * state and search the download folder for stored bytes. close releases any held requests, then
 * stops the server.
 */
package app.download;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import launcher.AppHarness;
import offline.RawItem;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import app.network.NetworkHolder;

/**
 * The media origin of the download jobs: the download code takes https URLs only, so the media (an HLS playlist with
 * segments, a plain file with Range support) and the danmaku manifests are served over TLS on 127.0.0.1 with a
 * certificate that the JVM's trust store (javax.net.ssl.trustStore) holds.
 */
final class MediaOrigin implements AutoCloseable {
    /**
     * Created once per JVM by trustOwnCertificate and shared by every instance, so the trust store
     * already named in the system properties keeps matching the certificate the server presents.
     */
    private static KeyStore identity;

    final HttpsServer server;
    /**
     * Concurrent because server threads read these maps while the test thread writes them.
     */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> types = new ConcurrentHashMap<>();
    /**
     * Each entry is the path, followed by a space and the raw Range header when one was sent, e.g.
     * "/v/seg0.ts bytes=100-".
     */
    final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Paths answered with 500. */
    final java.util.Set<String> failing = ConcurrentHashMap.newKeySet();
    /** Paths whose answers wait until the latch is released. */
    final Map<String, java.util.concurrent.CountDownLatch> holds = new ConcurrentHashMap<>();

    MediaOrigin() throws Exception {
        // Must run before the key managers are built, because identity stays null until the first
        // call.
        trustOwnCertificate();
        // The code keeps its download stack in statics; each test's Application starts a new one.
        DownloadController.downloadManager = null;
        androidx.media3.exoplayer.offline.DownloadService.helpers.clear();
        DownloadCacheManager.candidate = null;
        OfflineDanmakuStore.storeDir = null;
        // The danmaku cache is cleared under the same lock that the store synchronizes on.
        synchronized (OfflineDanmakuStore.lock) {
            OfflineDanmakuStore.cache.clear();
        }
        SSLContext tls = SSLContext.getInstance("TLS");
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The key password must equal the one used in setKeyEntry, or the private key cannot be
        // read.
        keys.init(identity, "secret".toCharArray());
        // Passing null trust managers and random lets SSLContext use its defaults; the server only
        // needs its own key.
        tls.init(keys.getKeyManagers(), null, null);
        // Port 0 makes the OS pick a free port, which url reads back; a backlog of 0 asks for the
        // system default.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::serve);
        server.start();
    }

    /** The code builds its OkHttp client once; the next start builds it again with the trust store set here. */
    static synchronized void trustOwnCertificate() throws Exception {
        // The key pair and certificate are made only on the first call; later calls go straight to
        // resetting the client.
        if (identity == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X509V3CertificateGenerator builder = new X509V3CertificateGenerator();
            X500Principal name = new X500Principal("CN=127.0.0.1");
            long now = System.currentTimeMillis();
            builder.setSerialNumber(BigInteger.valueOf(now));
            builder.setIssuerDN(name);
            builder.setSubjectDN(name);
            // Valid from one day before to one day after creation, so small clock differences
            // don't reject it.
            builder.setNotBefore(new Date(now - 86_400_000L));
            builder.setNotAfter(new Date(now + 86_400_000L));
            builder.setPublicKey(pair.getPublic());
            builder.setSignatureAlgorithm("SHA256WithRSAEncryption");
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[]{
                    new GeneralName(GeneralName.iPAddress, "127.0.0.1"), new GeneralName(GeneralName.dNSName, "localhost")}));
            X509Certificate certificate = builder.generate(pair.getPrivate());
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, null);
            store.setKeyEntry("origin", pair.getPrivate(), "secret".toCharArray(), new Certificate[]{certificate});
            // A second store holds only the certificate, written to a temporary file because the
            // trust store property names a file path.
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("origin", certificate);
            File file = File.createTempFile("origin-trust", ".p12");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                trust.store(out, "secret".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", "secret");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            identity = store;
        }
        NetworkHolder.httpClient = null;
    }

    String url(String path) {
        return "https://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    void put(String path, String type, byte[] body) {
        // A later put for the same path replaces both body and type.
        files.put(path, body);
        types.put(path, type);
    }

    /** An HLS playlist of the given segments (each of the given size) under dir/. */
    void hls(String dir, int segments, int segmentBytes) {
        // Every segment lasts 4.0 seconds, matching the target duration.
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n");
        for (int i = 0; i < segments; i++) {
            // Segment URIs are relative, so they resolve under dir; hls("/v", 2, 100) stores
            // /v/seg0.ts and /v/seg1.ts of 100 bytes each plus /v/index.m3u8 listing them.
            playlist.append("#EXTINF:4.0,\nseg").append(i).append(".ts\n");
            put(dir + "/seg" + i + ".ts", "video/mp2t", bytes(segmentBytes, i));
        }
        // ENDLIST marks the playlist as complete, with no further segments to poll for.
        playlist.append("#EXT-X-ENDLIST\n");
        put(dir + "/index.m3u8", "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Byte k is (k * 31 + seed) cut to a byte, so size 3 with seed 1 gives 1, 32, 63; different
     * seeds make segments distinguishable to holds.
     */
    static byte[] bytes(int size, int seed) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31 + seed);
        }
        return data;
    }

    static byte[] gzip(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is closed before toByteArray so the gzip trailer is written; reading earlier
        // would give a truncated archive.
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(data);
        }
        return out.toByteArray();
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Recorded before the hold and failure checks, so held, failed and missing requests all
        // appear.
        requests.add(path + (range == null ? "" : " " + range));
        java.util.concurrent.CountDownLatch hold = holds.get(path);
        if (hold != null) {
            try {
                // Waits at most 10 seconds; on timeout the request goes on and is answered
                // normally.
                hold.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and answers at once.
                Thread.currentThread().interrupt();
            }
        }
        byte[] body = files.get(path);
        // A path with no body gets 404 even if it is in failing; a stored path in failing gets
        // 500; -1 sends no body.
        if (body == null || failing.contains(path)) {
            exchange.sendResponseHeaders(body == null ? 404 : 500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", types.get(path));
        exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
        int from = 0;
        int to = body.length - 1;
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            // The -1 limit keeps the trailing empty part, so "bytes=100-" splits into "100" and
            // "", and the end stays the last byte.
            String[] parts = range.substring(6).split("-", -1);
            from = Integer.parseInt(parts[0]);
            if (!parts[1].isEmpty()) {
                // The end is clamped to the body: for a 1000-byte body, "bytes=900-1999" becomes
                // 900-999, answered 206 with Content-Range bytes 900-999/1000 and 100 bytes.
                to = Math.min(to, Integer.parseInt(parts[1]));
            }
            if (from > to) {
                exchange.getResponseHeaders().add("Content-Range", "bytes */" + body.length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            status = 206;
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        int length = to - from + 1;
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        // HEAD and empty bodies use -1, since HttpServer treats a length of 0 as a chunked body.
        exchange.sendResponseHeaders(status, head ? -1 : length == 0 ? -1 : length);
        if (!head) {
            exchange.getResponseBody().write(body, from, length);
        }
        exchange.close();
    }

    /** The payload of a download.* request that the app answered with success. */
    static JSONObject ask(AppHarness app, String action, JSONObject params) throws Exception {
        // Fails the test when no answer arrives within the 5000 timeout or success is false, with
        // the whole response in the message.
        JSONObject response = app.request("download", action, params, 5000);
        assertNotNull(action + " answered", response);
        assertTrue(action + ": " + response, response.getBoolean("success"));
        return response.getJSONObject("payload");
    }

    /** The download's state, -1 when there is none. */
    static int state(String id) {
        RawItem item = DownloadController.findDownload(id);
        return item == null ? -1 : item.state;
    }

    /** The app's download folder, where the download cache keeps its files. */
    static File downloadFolder() {
        // Only builds the path; nothing is created, so the folder may not exist yet.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir("media"), "acme-download-cache");
    }

    /** Whether some file under the folder holds exactly these bytes. */
    static boolean holds(File folder, byte[] expected) throws java.io.IOException {
        // listFiles gives null for a missing folder or a plain file, which ends in false.
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                // Searches depth first; the length check comes before reading, so files of another
                // size are never loaded.
                if (child.isDirectory() ? holds(child, expected)
                        : child.length() == expected.length
                        && java.util.Arrays.equals(java.nio.file.Files.readAllBytes(child.toPath()), expected)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void close() {
        // Latches are released before stop(0), so handler threads waiting in serve can finish
        // instead of blocking for up to 10 seconds.
        for (java.util.concurrent.CountDownLatch hold : holds.values()) {
            hold.countDown();
        }
        server.stop(0);
    }
}
