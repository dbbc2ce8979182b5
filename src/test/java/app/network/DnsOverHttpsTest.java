/*
 * Verifies the shared client's DNS-over-HTTPS resolver using a DoH handler added to the harness's
 * local server. answer reads the question from a GET or POST, records it as "name/type", and
 * replies with one loopback A record for type 1, no records for other types, or 503 while failing
 * is set. The test points the endpoint property at that handler and resets the client so start
 * builds a new one. It then checks resolution behind a real request, caching in memory and
 * preferences, direct IP literals, stale fallbacks from memory and from preferences, and finally
 * the system resolver. The After hook clears the property.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import app.display.HttpRequest;
import app.support.MultiRoleHolder;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import launcher.AppHarness;
import okhttp3.Request;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shared HTTP client's DNS-over-HTTPS resolver, pointed by elneto.doh.endpoint at a DoH server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DnsOverHttpsTest {
    /** Names asked of the DoH server, "name/type" per query. */
    final List<String> queries = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set by the test thread and read by server threads, hence volatile.
     */
    volatile boolean failing;

    @After
    public void clearSetting() {
        System.clearProperty("elneto.doh.endpoint");
    }

    /** RFC 8484: GET ?dns=base64url(query) or POST body, answered with application/dns-message; A = 127.0.0.1. */
    void answer(HttpExchange exchange) throws java.io.IOException {
        byte[] query = "POST".equals(exchange.getRequestMethod())
                ? exchange.getRequestBody().readAllBytes()
                : Base64.getUrlDecoder().decode(exchange.getRequestURI().getQuery().replaceFirst("^dns=", ""));
        ByteBuffer in = ByteBuffer.wrap(query);
        // Skips the fixed 12-byte DNS header to reach the question.
        in.position(12);
        StringBuilder name = new StringBuilder();
        // Reads length-prefixed labels until a zero length, so 5 "media" 3 "doh" 4 "test" 0 gives
        // media.doh.test.
        for (int len; (len = in.get() & 0xff) != 0; ) {
            byte[] label = new byte[len];
            in.get(label);
            name.append(name.length() == 0 ? "" : ".").append(new String(label));
        }
        int type = in.getShort() & 0xffff;
        // Skips the query class.
        in.getShort();
        // Kept so the question can be copied back unchanged into the reply.
        int questionEnd = in.position();
        queries.add(name + "/" + type);
        if (failing) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean a = type == 1;
        // The reply reuses the query's first two bytes as its id, and its answer count is 1 only
        // for type 1 queries.
        out.writeBytes(new byte[] {query[0], query[1], (byte) 0x81, (byte) 0x80, 0, 1, 0, (byte) (a ? 1 : 0), 0, 0, 0, 0});
        out.write(query, 12, questionEnd - 12);
        if (a) {
            // Only type 1 queries get an answer record appended after the echoed question.
            out.writeBytes(new byte[] {(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1});
        }
        byte[] body = out.toByteArray();
        exchange.getResponseHeaders().add("Content-Type", "application/dns-message");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static InetAddress first(List<?> addresses) {
        return (InetAddress) addresses.get(0);
    }

    @Test
    public void resolvesThroughDohCachesAndFallsBack() throws Exception {
        try (AppHarness h = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            h.server.createContext("/dns-query", this::answer);
            System.setProperty("elneto.doh.endpoint", h.baseUrl() + "dns-query");
            NetworkHolder.httpClient = null; // the client is built once per process; this run is a fresh process
            h.start();
            int port = h.server.getAddress().getPort();

            // A host name resolves through the DoH server and the shared client reaches the page behind it.
            Request request = new Request.Builder().url("http://media.doh.test:" + port + "/").build();
            // The response is closed by try-with-resources after status and body are checked.
            try (na.f0_2 response = new sa.i(NetworkHolder.httpClient, new HttpRequest(request)).j()) {
                assertEquals(200, response.Y);
                assertEquals(AppHarness.DEFAULT_PAGE, new String(response.b0.real.bytes()));
            }
            // Type 1 shows the client asked for the A record.
            assertTrue(queries.toString(), queries.contains("media.doh.test/1"));

            // Cached fresh in memory and in the preferences: the next lookup asks no one.
            MultiRoleHolder dns = NetworkHolder.dnsResolver;
            Map<String, CacheEntry> memory = (Map<String, CacheEntry>) dns.tertiary;
            CacheEntry entry = memory.get("media.doh.test");
            long now = System.currentTimeMillis();
            assertEquals("127.0.0.1", ((InetAddress) entry.addresses.get(0)).getHostAddress());
            // Bounds leave slack because now is read after caching: fresh for about 600,000 ms,
            // stale-usable for about 604,800,000 ms.
            assertTrue(entry.freshUntilMs > now + 590_000 && entry.freshUntilMs <= now + 600_000);
            assertTrue(entry.staleUntilMs > now + 604_790_000L && entry.staleUntilMs <= now + 604_800_000L);
            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("elneto-doh-cache-v1", 0);
            JSONObject saved = new JSONObject(prefs.getString("media.doh.test", null));
            assertEquals("127.0.0.1", saved.getJSONArray("addresses").getString(0));
            assertEquals(entry.freshUntilMs, saved.getLong("freshUntilMs"));
            int asked = queries.size();
            assertEquals("127.0.0.1", first(dns.e("media.doh.test")).getHostAddress());
            // An unchanged query count shows the second lookup came from the cache.
            assertEquals(asked, queries.size());

            // IP literals resolve directly.
            assertEquals("10.1.2.3", first(dns.e("10.1.2.3")).getHostAddress());
            assertTrue(first(dns.e("::1")).isLoopbackAddress());
            // IP literals add no queries.
            assertEquals(asked, queries.size());

            // The DoH server fails: a stale entry (past fresh, within stale) in memory is used...
            failing = true;
            List<InetAddress> stale = List.of(InetAddress.getByAddress("cdn.doh.test", new byte[] {127, 0, 0, 9}));
            // fresh ended 1 ms ago and stale lasts 60 seconds more, so the resolver asks the
            // failing server, then falls back to this entry.
            memory.put("cdn.doh.test", new CacheEntry(new ArrayList<>(stale), now - 1, now + 60_000));
            assertEquals("127.0.0.9", first(dns.e("cdn.doh.test")).getHostAddress());
            assertTrue(queries.contains("cdn.doh.test/1"));
            // ...and one in the preferences, after a restart (empty memory).
            memory.clear();
            prefs.edit().putString("old.doh.test", new JSONObject().put("addresses", new org.json.JSONArray().put("127.0.0.8"))
                    .put("freshUntilMs", now - 1).put("staleUntilMs", now + 60_000).toString()).commit();
            assertEquals("127.0.0.8", first(dns.e("old.doh.test")).getHostAddress());
            // With no usable stale entry, the system's DNS answers.
            memory.put("localhost", new CacheEntry(new ArrayList<>(stale), now - 60_000, now - 1));
            assertTrue(first(dns.e("localhost")).isLoopbackAddress());
            assertTrue(queries.contains("localhost/1"));
        }
    }
}
