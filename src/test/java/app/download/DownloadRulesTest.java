/*
 * Checks the rules the download bridge enforces before a job starts, and the checks that offline
 * danmaku manifests and segments go through. Enqueue tests read the error code from a failed reply
 * and count download service starts, so a refused request is also shown never to reach the
 * service; free space on the download volume is set through ShadowStatFs, 2048 MiB by default.
 * Manifest tests build one valid segmented manifest, change a single field, and call parseManifest
 * directly with a segment fetcher bound to the store, reading the IllegalStateException message as
 * the error code. The last test runs forced refreshes on the store's executor to show that a
 * failing source keeps what was already stored.
 */
package app.download;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import app.dlna.CallbackDispatcher;
import launcher.AppHarness;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The rules the download jobs rest on: URL and batch checks of enqueue, the storage check, danmaku manifest checks. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {
    /**
     * A long, so products such as 4096 * MIB do not overflow int.
     */
    private static final long MIB = 1024L * 1024L;

    private MediaOrigin origin;
    private AppHarness app;

    @Before
    public void start() throws Exception {
        origin = new MediaOrigin();
        origin.put("/movie.mp4", "video/mp4", MediaOrigin.bytes(64 * 1024, 5));
        app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false);
        app.start();
        // Large enough that each test fails only on the rule it targets.
        freeBytes(2048 * MIB);
    }

    @After
    public void stop() {
        app.close();
        origin.close();
    }

    /** Free space of the download folder's volume (StatFs blocks of 4096 bytes). */
    private static void freeBytes(long bytes) {
        File media = RuntimeEnvironment.getApplication().getExternalFilesDir("media");
        // The volume totals 4096 MiB, which is 1048576 blocks of 4096 bytes; free and available
        // blocks are bytes divided by 4096, so 2048 MiB gives 524288 blocks and anything under one
        // block rounds down to zero.
        ShadowStatFs.registerStats(media, (int) (4096 * MIB / 4096), (int) (bytes / 4096), (int) (bytes / 4096));
    }

    /** The service starts that the app asked for since the last look. */
    private static int serviceStarts() {
        int count = 0;
        // Drains the shadow's queue of started services, so each call counts only the starts since
        // the previous call.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            count++;
        }
        return count;
    }

    private JSONObject answer(String action, JSONObject params) throws Exception {
        // Waits up to 5000 ms; a null reply fails with the action named in the message.
        JSONObject response = app.request("download", action, params, 5000);
        assertNotNull(action + " answered", response);
        return response;
    }

    /** The error code the page gets for a failed request. */
    private String error(String action, JSONObject params) throws Exception {
        JSONObject response = answer(action, params);
        assertFalse(response.toString(), response.getBoolean("success"));
        return response.optString("error");
    }

    private JSONObject ok(String action, JSONObject params) throws Exception {
        JSONObject response = answer(action, params);
        assertTrue(response.toString(), response.getBoolean("success"));
        return response.getJSONObject("payload");
    }

    private static JSONObject url(String url) throws Exception {
        return new JSONObject().put("url", url);
    }

    @Test
    public void enqueueTakesOnlyHttpsUrlsWithAHostUpTo8192Chars() throws Exception {
        assertEquals("download_url_missing", error("enqueue", new JSONObject().put("title", "x")));
        StringBuilder longUrl = new StringBuilder("https://127.0.0.1/");
        // Appends until the string is one character over the limit, 8193 characters.
        while (longUrl.length() <= 8192) {
            longUrl.append('a');
        }
        assertEquals("download_url_invalid", error("enqueue", url(longUrl.toString())));
        // A space and a pipe in the path make the URL invalid even though scheme and host are
        // fine.
        assertEquals("download_url_invalid", error("enqueue", url("https://127.0.0.1/a b|c.mp4")));
        assertEquals("download_url_scheme_invalid", error("enqueue", url("http://127.0.0.1/movie.mp4")));
        // https with no host fails the scheme rule, not the format rule.
        assertEquals("download_url_scheme_invalid", error("enqueue", url("https:///movie.mp4")));
        assertEquals(0, serviceStarts());
        // The scheme is compared case-blind; the URL may come under its other names.
        assertEquals("queued", ok("enqueue", new JSONObject().put("variantUrl",
                origin.url("/movie.mp4").replace("https:", "HTTPS:"))).getString("status"));
        // Only the accepted request starts the service, and only once.
        assertEquals(1, serviceStarts());
    }

    @Test
    public void enqueueBatchTakesOneToOneHundredItems() throws Exception {
        // No items key and an empty list give the same error.
        assertEquals("download_batch_items_missing", error("enqueueBatch", new JSONObject()));
        assertEquals("download_batch_items_missing", error("enqueueBatch", new JSONObject().put("items", new JSONArray())));
        JSONArray tooMany = new JSONArray();
        for (int i = 0; i < 101; i++) {
            tooMany.put(url("https://127.0.0.1/" + i + ".mp4"));
        }
        // The list is taken under items, tasks or videos; at 101 entries the size is refused
        // before any item is looked at.
        assertEquals("download_batch_size_invalid", error("enqueueBatch", new JSONObject().put("tasks", tooMany)));
        // 100 is the limit: every entry counts, failing items are reported by index, non-objects are skipped.
        JSONArray hundred = new JSONArray().put("not an item");
        for (int i = 1; i < 100; i++) {
            hundred.put(url("http://127.0.0.1/" + i + ".mp4").put("contentLength", 1));
        }
        JSONObject batch = ok("enqueueBatch", new JSONObject().put("videos", hundred));
        assertEquals(100, batch.getInt("requestedCount"));
        assertEquals(0, batch.getInt("successCount"));
        assertEquals(99, batch.getInt("failedCount"));
        JSONObject first = batch.getJSONArray("failedItems").getJSONObject(0);
        assertEquals(1, first.getInt("index"));
        assertEquals("download_enqueue_failed", first.getString("error"));
        assertEquals(0, serviceStarts());
    }

    @Test
    public void storageMustHoldTheReserveAndTheExpectedSize() throws Exception {
        // 256 MiB reserve + 64 MiB for a download of unknown size, less one block.
        freeBytes(320 * MIB - 4096);
        String movie = origin.url("/movie.mp4");
        // With no size, or a size of 0, the check fails even for a single item.
        assertEquals("download_storage_insufficient", error("enqueue", url(movie)));
        assertEquals("download_storage_insufficient", error("enqueue", url(movie).put("contentLength", 0)));
        // The whole batch is answered with the storage error, not with per-item failures.
        assertEquals("download_storage_insufficient", error("enqueueBatch", new JSONObject().put("items",
                new JSONArray().put(url(movie).put("episodeNumber", "1")).put(url(movie).put("episodeNumber", "2")))));
        assertEquals(0, serviceStarts());
        // A stated size of 1 MiB, given as a string, needs 257 MiB, which fits in the 320 MiB less
        // one block that is free, so this one is queued.
        JSONObject queued = ok("enqueue", url(movie).put("fileSize", String.valueOf(MIB)));
        assertEquals("queued", queued.getString("status"));
        // Waits until the download is registered, so the repeat below finds it.
        app.settle(() -> DownloadController.findDownload(queued.optString("id")) != null, 5000);
        // A download already queued is answered as it is, without the storage check.
        freeBytes(0);
        // With zero free bytes, the same URL is still answered as existing, under the same id.
        JSONObject again = ok("enqueue", url(movie));
        assertTrue(again.getBoolean("isExisting"));
        assertEquals(queued.getString("id"), again.getString("id"));
    }

    // ---- offline danmaku manifests ----

    private String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Segment JSON in the shape the manifest checks expect, with items as positional arrays built
     * by item.
     */
    private static byte[] segment(long from, long to, JSONArray... items) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONArray item : items) {
            list.put(item);
        }
        return new JSONObject().put("schema_version", "danmaku.segment.v1").put("timebase", "milliseconds")
                .put("from_ms", from).put("to_ms", to).put("items", list).toString().getBytes("UTF-8");
    }

    /**
     * Five positional fields, with the time in ms first and the content last; the values between
     * are fixed.
     */
    private static JSONArray item(long timeMs, String content) {
        return new JSONArray().put(timeMs).put(1).put(16777215).put(20).put(content);
    }

    /** A valid segmented manifest with one segment (served at /danmaku/seg.json.gz) of the given JSON. */
    private JSONObject manifest(byte[] segment) throws Exception {
        // Serves the gzipped segment at the path that seg.json.gz resolves to against the manifest
        // URL used by parse; both digests are taken over the uncompressed bytes.
        origin.put("/danmaku/seg.json.gz", "application/gzip", MediaOrigin.gzip(segment));
        String sha = sha256(segment);
        return new JSONObject().put("schema_version", "danmaku.manifest.v1").put("timebase", "milliseconds")
                .put("content_sha256", sha).put("comment_count", 1).put("segment_duration_ms", 60000)
                .put("generated_at", "2024-01-01T00:00:00Z").put("asset_id", "a").put("platform", "p")
                .put("platform_episode_id", "e").put("segments", new JSONArray().put(new JSONObject().put("from_ms", 0)
                        .put("to_ms", 60000).put("count", 1).put("sha256", sha).put("content_encoding", "gzip")
                        .put("url", "seg.json.gz")));
    }

    private JSONObject parse(String body) throws Exception {
        // The manifest URL is the base for relative segment URLs and the origin that absolute ones
        // must share; the dispatcher routes each segment fetch to the store's downloadSegment.
        return OfflineDanmakuStore.parseManifest(body, origin.url("/danmaku/manifest.json"),
                new CallbackDispatcher(1, OfflineDanmakuStore.INSTANCE, OfflineDanmakuStore.class, "downloadSegment",
                        "downloadSegment(Lcom/elneto/mobile/download/OfflineDanmakuStore$SegmentDescriptor;)[B", 0, 0, 6));
    }

    private String rejected(String body) throws Exception {
        // fail throws an AssertionError, which this catch does not take, so an accepted manifest
        // fails the test, while a rejection returns its message.
        try {
            fail("accepted: " + parse(body));
            return null;
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
    }

    private interface Edit {
        void accept(JSONObject manifest) throws Exception;
    }

    /** The error of the valid manifest (of a valid segment) changed by the edit. */
    private String rejected(Edit edit) throws Exception {
        // Each edit starts from a freshly built valid manifest, and building it serves the segment
        // again.
        JSONObject manifest = manifest(segment(0, 60000, item(1000, "hi")));
        edit.accept(manifest);
        return rejected(manifest.toString());
    }

    private static JSONObject firstSegment(JSONObject manifest) {
        return manifest.optJSONArray("segments").optJSONObject(0);
    }

    @Test
    public void segmentedManifestFieldsAreCheckedBeforeAnySegmentIsFetched() throws Exception {
        // A baseline parse fetches the segment and yields one item; clearing the log afterwards
        // lets the final assertion show that none of the rejected manifests fetched anything.
        assertEquals(1, parse(manifest(segment(0, 60000, item(1000, "hi"))).toString()).getJSONArray("items").length());
        origin.requests.clear();
        // A JSON array in place of an object is refused as invalid.
        assertEquals("offline_danmaku_manifest_invalid", rejected("[1, 2]"));
        assertEquals("offline_danmaku_manifest_unsupported", rejected(m -> m.put("schema_version", "danmaku.manifest.v2")));
        assertEquals("offline_danmaku_timebase_unsupported", rejected(m -> m.put("timebase", "seconds")));
        // ABCDEF is not accepted as a content digest.
        assertEquals("offline_danmaku_content_digest_invalid", rejected(m -> m.put("content_sha256", "ABCDEF")));
        assertEquals("offline_danmaku_string_invalid", rejected(m -> m.remove("generated_at")));
        // 999 ms is refused as a segment duration, while the 60000 of the valid manifest passes.
        assertEquals("offline_danmaku_number_invalid", rejected(m -> m.put("segment_duration_ms", 999)));
        // The legacy schema asks for its own identity fields.
        assertEquals("offline_danmaku_string_invalid", rejected(m -> m.put("schema_version", "danmuku.manifest.v1")));
        assertEquals("offline_danmaku_segments_missing", rejected(m -> m.put("segments", "seg.json.gz")));
        assertEquals("offline_danmaku_segment_invalid", rejected(m -> m.put("segments", new JSONArray().put(1))));
        // The added second segment starts at 59999, before the first ends at 60000, so the ranges
        // overlap.
        assertEquals("offline_danmaku_segment_range_invalid", rejected(m -> m.optJSONArray("segments").put(
                new JSONObject(firstSegment(m).toString()).put("from_ms", 59999).put("to_ms", 120000))));
        assertEquals("offline_danmaku_segment_digest_invalid", rejected(m -> firstSegment(m).put("sha256", "0")));
        assertEquals("offline_danmaku_segment_encoding_unsupported",
                rejected(m -> firstSegment(m).put("content_encoding", "br")));
        assertEquals("offline_danmaku_url_insecure",
                rejected(m -> firstSegment(m).put("url", "http://127.0.0.1/danmaku/seg.json.gz")));
        // A user name in the segment URL makes it invalid.
        assertEquals("offline_danmaku_url_invalid",
                rejected(m -> firstSegment(m).put("url", origin.url("/seg.json.gz").replace("//", "//u@"))));
        assertEquals("offline_danmaku_segment_origin_mismatch",
                rejected(m -> firstSegment(m).put("url", origin.url("/seg.json.gz").replace("127.0.0.1", "localhost"))));
        assertTrue(origin.requests.toString(), origin.requests.isEmpty());
    }

    @Test
    public void fetchedSegmentsMustMatchTheirManifestEntry() throws Exception {
        JSONObject wrongDigest = manifest(segment(0, 60000, item(1000, "hi")));
        // The declared digest belongs to a different segment, so the fetched bytes fail the digest
        // check.
        firstSegment(wrongDigest).put("sha256", sha256(segment(0, 60000, item(1000, "other"))));
        assertEquals("offline_danmaku_segment_digest_mismatch", rejected(wrongDigest.toString()));
        // The segment's own range, 0 to 30000, differs from its entry's 0 to 60000.
        assertEquals("offline_danmaku_segment_range_mismatch", rejected(manifest(segment(0, 30000, item(1000, "hi"))).toString()));
        assertEquals("offline_danmaku_segment_unsupported", rejected(manifest(new JSONObject(new String(
                segment(0, 60000), "UTF-8")).put("schema_version", "danmaku.segment.v2").toString().getBytes("UTF-8")).toString()));
        // An item of four fields, with no content, is invalid.
        assertEquals("offline_danmaku_item_invalid", rejected(manifest(segment(0, 60000,
                new JSONArray().put(1000).put(1).put(0).put(20))).toString()));
        // A time of 60000 equals the segment's to_ms and is refused, so a range excludes its end.
        assertEquals("offline_danmaku_number_invalid", rejected(manifest(segment(0, 60000, item(60000, "late"))).toString()));
        JSONObject missing = manifest(segment(0, 60000));
        // The manifest is built first, which serves the segment, and then the file is removed, so
        // the fetch gets a 404.
        origin.files.remove("/danmaku/seg.json.gz");
        assertEquals("offline_danmaku_segment_http_404", rejected(missing.toString()));
    }

    @Test
    public void aFailedRefreshKeepsTheStoredItemsAndRecordsTheError() throws Exception {
        // A plain manifest, a bare items list of objects with no schema fields, served at the
        // https source that configure is given.
        origin.put("/danmaku/plain.json", "application/json", new JSONObject().put("items", new JSONArray()
                .put(new JSONObject().put("timeMs", 1500).put("content", "hello"))).toString().getBytes("UTF-8"));
        android.content.Context context = RuntimeEnvironment.getApplication();
        JSONObject payload = new JSONObject().put("danmakuManifestUrl", origin.url("/danmaku/plain.json"));
        assertTrue(OfflineDanmakuStore.configure(context, "dl_rules", payload));
        // The items of the configured source appear later, hence the wait for one stored item.
        app.settle(() -> remote("dl_rules").length() == 1, 5000);
        assertEquals(1, remote("dl_rules").length());

        // An unsupported schema on refresh records lastError but leaves the earlier remote item
        // stored.
        origin.put("/danmaku/plain.json", "application/json", new JSONObject().put("schema_version", "x")
                .put("segments", new JSONArray()).toString().getBytes("UTF-8"));
        refresh("dl_rules");
        JSONObject state = OfflineDanmakuStore.readCachedManifest("dl_rules");
        assertEquals("offline_danmaku_manifest_unsupported", state.getString("lastError"));
        assertEquals(1, remote("dl_rules").length());
        // The origin now answers 500 for this path, and lastError records that status.
        origin.failing.add("/danmaku/plain.json");
        refresh("dl_rules");
        assertEquals("offline_danmaku_http_500", OfflineDanmakuStore.readCachedManifest("dl_rules").getString("lastError"));
        // An insecure manifest URL is not taken: the stored source stays.
        assertFalse(OfflineDanmakuStore.configure(context, "dl_rules",
                new JSONObject().put("danmakuManifestUrl", "http://127.0.0.1/danmaku/plain.json")));
        assertEquals(origin.url("/danmaku/plain.json"),
                OfflineDanmakuStore.readCachedManifest("dl_rules").getString("manifestUrl"));
    }

    /** A forced refresh on the store's own thread, after whatever it is running. */
    private static void refresh(String id) throws Exception {
        // Running on the store's executor places the refresh after any work already queued there;
        // get waits up to 5 s and rethrows, wrapped, any exception the refresh throws.
        OfflineDanmakuStore.executor.submit(() -> OfflineDanmakuStore.refresh(id, true)).get(5, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * An empty array when nothing is stored yet, so the settle predicates can call length
     * directly.
     */
    private static JSONArray remote(String id) {
        JSONObject state = OfflineDanmakuStore.readCachedManifest(id);
        JSONArray items = state == null ? null : state.optJSONArray("remoteItems");
        return items == null ? new JSONArray() : items;
    }
}
