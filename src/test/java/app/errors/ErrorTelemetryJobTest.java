/*
 * Checks error telemetry end to end against a plain HTTP collector on loopback that queues each
 * POST's headers and raw body. Class setup starts the collector and sets the system properties for
 * endpoint, app id and key; teardown clears them and stops it. The test reports a mix of errors,
 * moves Robolectric's clock to trigger the timed flush, then checks the signature headers and the
 * decompressed, filtered batch. Finally it plants a leftover queue file and reconfigures the
 * tracker to see that file sent.
 */
package app.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.analytics.TrackerConfig;

import com.elneto.mobile.ElneToApplication;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import launcher.AppHarness;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ErrorTelemetryJobTest {
    static HttpServer server;
    /**
     * Each entry is {Headers, byte[] body}; a blocking queue lets the test wait with poll
     * timeouts.
     */
    static final LinkedBlockingQueue<Object[]> posts = new LinkedBlockingQueue<>();

    /** The analytics endpoint the settings name: a server on 127.0.0.1 that keeps each POST's headers and body. */
    @BeforeClass
    public static void endpoint() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/collect", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            posts.add(new Object[] {exchange.getRequestHeaders(), body});
            // 204 with -1: success with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        // Set after start because the URL needs the chosen port.
        System.setProperty("elneto.analytics.endpoint", "http://127.0.0.1:" + server.getAddress().getPort() + "/collect");
        System.setProperty("elneto.analytics.appId", "app-7");
        System.setProperty("elneto.analytics.key", "k3y");
    }

    @AfterClass
    public static void stop() {
        System.clearProperty("elneto.analytics.endpoint");
        System.clearProperty("elneto.analytics.appId");
        System.clearProperty("elneto.analytics.key");
        server.stop(0);
    }

    static JSONObject error(String code) throws Exception {
        // The code gets surrounding spaces and a "/x" suffix, and the operation id and message
        // hold text the test later checks is gone; error("E0") yields the code " E0/x ", expected
        // back as "e0x".
        return new JSONObject().put("state", "Playing").put("presentation", "theatre").put("operation_id", "op-secret-1")
                .put("error", new JSONObject().put("code", " " + code + "/x ").put("category", "Network")
                        .put("http_status", 503).put("retryable", true).put("message", "token=abc at /data/user"));
    }

    /** The events of a POST's gzip body. */
    static JSONArray batch(Object[] post) throws Exception {
        // post[1] is the raw body; it is gunzipped and parsed as a JSON array of events.
        return new JSONArray(new String(new GZIPInputStream(new ByteArrayInputStream((byte[]) post[1])).readAllBytes(),
                StandardCharsets.UTF_8));
    }

    /** Errors are throttled (kinds, codes, dedup, 6 per 10 minutes) and sanitized, then flushed as one signed gzip batch. */
    @Test
    public void nativeErrorsReachTheEndpointThrottledAndSigned() throws Exception {
        AppHarness.network(true);

        // A "log" report and a report whose code is only slashes are expected to be dropped.
        NativeErrorReporter.report("log", error("ignored_kind"));
        NativeErrorReporter.report("error", new JSONObject().put("error", new JSONObject().put("code", "///")));
        // Fourteen reports: each code E0 to E6 once as "error" or "bridge_unavailable" and again
        // as "error"; dedup keeps one per code and the limit of 6 drops E6.
        for (int i = 0; i < 7; i++) {
            NativeErrorReporter.report(i % 2 == 0 ? "error" : "bridge_unavailable", error("E" + i));
            NativeErrorReporter.report("error", error("E" + i));
        }
        // The timed flush sends the queue, fewer than a batch.
        assertNull(posts.poll(300, TimeUnit.MILLISECONDS));
        // Moving the shadow clock 5 seconds lets the timed flush fire.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        Object[] post = posts.poll(10, TimeUnit.SECONDS);
        Headers headers = (Headers) post[0];
        assertEquals("gzip", headers.getFirst("Content-Encoding"));
        assertEquals("app-7", headers.getFirst("X-App-Id"));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("k3y".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder expected = new StringBuilder();
        // The expected signature is HMAC-SHA256 with the key over "app-7:timestamp:nonce", taken
        // from the request's own headers and written as lowercase hex.
        for (byte b : mac.doFinal(("app-7:" + headers.getFirst("X-Timestamp") + ":" + headers.getFirst("X-Nonce"))
                .getBytes(StandardCharsets.UTF_8))) {
            expected.append(String.format("%02x", b));
        }
        assertEquals(expected.toString(), headers.getFirst("X-Signature"));

        JSONArray batch = batch(post);
        assertEquals(6, batch.length());
        Set<String> codes = new HashSet<>();
        for (int i = 0; i < batch.length(); i++) {
            JSONObject event = batch.getJSONObject(i);
            assertEquals("native_error", event.getString("event_name"));
            assertEquals("0.1.13", event.getString("app_version"));
            assertFalse(event.has("device_id"));
            JSONObject properties = event.getJSONObject("properties");
            codes.add(properties.getString("code"));
            assertEquals("network", properties.getString("category"));
            assertEquals(503, properties.getInt("http_status"));
            assertEquals("playing", properties.getString("player_state"));
            assertFalse(properties.has("presentation"));
            assertEquals(24, properties.getString("operation_fingerprint").length());
            assertEquals(64, properties.getString("fingerprint").length());
            // The operation id and message text must not leak into the properties in any form.
            assertFalse(properties.toString().contains("secret") || properties.toString().contains("token"));
        }
        assertEquals(6, codes.size());
        // Codes come back trimmed, lowercased and without the slash, so " E0/x " becomes "e0x".
        assertTrue(codes.contains("e0x") && codes.contains("e5x") && !codes.contains("e6x"));
        // A single batch: no second POST follows.
        assertNull(posts.poll(300, TimeUnit.MILLISECONDS));

        // The queue that a run left unsent is sent at the next start.
        Application app = RuntimeEnvironment.getApplication();
        // Written into the cache directory as if a previous run had left it unsent.
        Files.writeString(new File(app.getCacheDir(), "analytics-queue.json").toPath(), "[{\"event_name\":\"app_open\"}]");
        ((ElneToApplication) app).configureTracker(TrackerConfig.fromSystemProperties());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertEquals("app_open", batch(posts.poll(10, TimeUnit.SECONDS)).getJSONObject(0).getString("event_name"));
    }
}
