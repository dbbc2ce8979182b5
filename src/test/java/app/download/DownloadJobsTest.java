/*
 * Runs each download job end to end. Requests go through MediaOrigin.ask into an app started by
 * AppHarness, the download service fetches from a local MediaOrigin server, and results are
 * checked in the download folder, the origin's request log, the bridge events and the stored
 * state. Each test gets a fresh origin, serving an HLS show and a plain movie file, and a fresh
 * app from start, and stop closes both. Progress is awaited through MediaOrigin.state, so file
 * checks only run once a task has reached the state the test waits for.
 */
package app.download;

import static app.download.MediaOrigin.state;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import launcher.AppHarness;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download jobs, each run from the start through the page's bridge messages and the download service. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    private MediaOrigin origin;
    private AppHarness app;
    private byte[] movie;

    @Before
    public void start() throws Exception {
        origin = new MediaOrigin();
        origin.hls("/show", 3, 5000);
        // Over 2 MiB, so the movie cannot arrive in the single 1 MiB range, bytes=0-1048575, that
        // the test finds in the request log.
        movie = MediaOrigin.bytes(2 * 1024 * 1024 + 17, 7);
        origin.put("/movie.mp4", "video/mp4", movie);
        app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false);
        app.start();
    }

    @After
    public void stop() {
        app.close();
        origin.close();
    }

    private JSONObject ask(String action, JSONObject params) throws Exception {
        return MediaOrigin.ask(app, action, params);
    }

    private JSONObject episode(int number, String path) throws Exception {
        return new JSONObject().put("url", origin.url(path)).put("folderName", "Show")
                .put("episodeNumber", String.valueOf(number)).put("title", "\u7b2c" + number + "\u96c6");
    }

    /**
     * Polls for up to 10 s and then asserts, so a timeout fails with the task id as its message
     * instead of passing silently.
     */
    private void await(String id, int state) throws Exception {
        app.settle(() -> state(id) == state, 10000);
        assertEquals(id, state, state(id));
    }

    @Test
    public void enqueueAndEnqueueBatchLandInTheDownloadFolder() throws Exception {
        JSONObject queued = ask("enqueue", episode(1, "/show/index.m3u8"));
        assertEquals("queued", queued.getString("status"));
        // The second item uses plain http, so it fails at index 1 while the first is queued, and
        // successCount counts only the first.
        JSONObject batch = ask("enqueueBatch", new JSONObject().put("folderName", "Show").put("items", new JSONArray()
                .put(new JSONObject().put("url", origin.url("/movie.mp4")).put("episodeNumber", "2"))
                .put(new JSONObject().put("url", "http://127.0.0.1/plain.mp4").put("episodeNumber", "3"))));
        assertEquals(1, batch.getInt("successCount"));
        assertEquals(1, batch.getJSONArray("failedItems").getJSONObject(0).getInt("index"));
        String batchId = batch.getJSONArray("items").getJSONObject(0).getString("id");
        await(queued.getString("id"), 3);
        await(batchId, 3);
        File folder = MediaOrigin.downloadFolder();
        assertTrue(MediaOrigin.holds(folder, movie));
        assertTrue(MediaOrigin.holds(folder, origin.files.get("/show/seg2.ts")));
        // The movie is fetched in ranged requests; the logged entry shows a first range of 1 MiB,
        // bytes 0 through 1048575.
        assertTrue(origin.requests.contains("/movie.mp4 bytes=0-1048575"));
        assertFalse(app.events("download.taskDidChange").isEmpty());
        assertFalse(app.events("download.progressDidChange").isEmpty());
        assertTrue(app.events("download.queueDidChange").size() >= 2);
    }

    @Test
    public void existsExistsBatchAndGetState() throws Exception {
        String id = ask("enqueue", episode(1, "/show/index.m3u8")).getString("id");
        await(id, 3);
        JSONObject one = ask("exists", new JSONObject().put("folderName", "Show").put("episodeNumber", "1"));
        assertTrue(one.getBoolean("isDownloaded"));
        assertEquals(id, one.getString("id"));
        // The first key names the folder in lower case and still matches the downloaded Show
        // episode, while episode 9 was never queued, so existingCount is 1 and the second entry is
        // idle.
        JSONObject batch = ask("existsBatch", new JSONObject().put("downloadKeys",
                new JSONArray().put("movie=show|episode=1").put("movie=Show|episode=9")));
        assertEquals(1, batch.getInt("existingCount"));
        assertEquals("idle", batch.getJSONArray("items").getJSONObject(1).getString("status"));
        JSONObject state = ask("getState", null);
        assertEquals(1, state.getInt("totalCount"));
        assertEquals(1, state.getJSONObject("statusCounts").getInt("completed"));
    }

    @Test
    public void pauseResumeDeleteCancelAndAllThroughTheService() throws Exception {
        // The latch holds the origin's answer for /movie.mp4, keeping the task at state 2 until it
        // is counted down.
        CountDownLatch hold = new CountDownLatch(1);
        origin.holds.put("/movie.mp4", hold);
        String movieId = ask("enqueue", episode(2, "/movie.mp4")).getString("id");
        await(movieId, 2);
        assertEquals("paused", ask("pause", new JSONObject().put("id", movieId)).getString("status"));
        // The pause takes the task to state 1; only then is the hold released and removed, so the
        // resumed download can complete.
        await(movieId, 1);
        hold.countDown();
        origin.holds.remove("/movie.mp4");
        assertEquals("queued", ask("resume", new JSONObject().put("id", movieId)).getString("status"));
        await(movieId, 3);
        assertTrue(MediaOrigin.holds(MediaOrigin.downloadFolder(), movie));

        assertTrue(ask("pauseAll", null).getBoolean("paused"));
        // The reply only acknowledges pauseAll; the settle waits until the manager's flag is set
        // before a new task is queued.
        app.settle(() -> DownloadController.downloadManager.downloadsPaused, 3000);
        String showId = ask("enqueue", episode(1, "/show/index.m3u8")).getString("id");
        // A plain 300 ms wait with no condition: the show task, queued while all downloads are
        // paused, must still be at state 0 afterwards.
        app.settle(() -> false, 300);
        assertEquals(0, state(showId));
        assertTrue(ask("resumeAll", null).getBoolean("resumed"));
        await(showId, 3);

        // delete and cancel both remove their task; both end at state -1, their files are gone and
        // the total count drops to zero.
        assertTrue(ask("delete", new JSONObject().put("id", movieId)).getBoolean("removed"));
        assertTrue(ask("cancel", new JSONObject().put("id", showId)).getBoolean("removed"));
        await(movieId, -1);
        await(showId, -1);
        assertFalse(MediaOrigin.holds(MediaOrigin.downloadFolder(), movie));
        assertFalse(MediaOrigin.holds(MediaOrigin.downloadFolder(), origin.files.get("/show/seg0.ts")));
        assertEquals(0, ask("getState", null).getInt("totalCount"));
    }

    @Test
    public void setCandidateClearCandidateAndStoreCover() throws Exception {
        JSONObject set = ask("setCandidate", new JSONObject().put("title", "Show").put("url", origin.url("/movie.mp4")));
        assertTrue(set.getBoolean("available"));
        assertEquals("Show", set.getJSONObject("candidate").getString("title"));
        assertFalse(ask("clearCandidate", null).getBoolean("available"));
        List<JSONObject> changes = app.events("download.candidateDidChange");
        // One event for the set and one for the clear, the second reporting the candidate as
        // unavailable.
        assertEquals(2, changes.size());
        assertFalse(changes.get(1).getBoolean("available"));
        JSONObject cover = ask("storeCover", new JSONObject().put("folderName", "Show").put("episodeNumber", "1")
                .put("cover", "data:image/png;base64,iVBORw0KGgo="));
        assertTrue(cover.getBoolean("stored"));
        // The reply's cover is a URI whose path is the written file, and its bytes are the decoded
        // base64 payload of the data URL.
        File file = new File(android.net.Uri.parse(cover.getString("cover")).getPath());
        assertArrayEquals(android.util.Base64.decode("iVBORw0KGgo=", 0), java.nio.file.Files.readAllBytes(file.toPath()));
        // Only the first stored value is read, so this expects the cover store to hold just this
        // one entry.
        assertEquals(cover.getString("cover"), RuntimeEnvironment.getApplication()
                .getSharedPreferences("elneto_download_cover_store_v1", 0).getAll().values().iterator().next());
    }

    @Test
    public void offlineDanmakuIsStoredAndServedOffline() throws Exception {
        JSONObject item = new JSONObject().put("timeMs", 1500).put("content", "hello").put("sourceId", "a1");
        origin.put("/danmaku/plain.json", "application/json", new JSONObject().put("version", "v1")
                .put("items", new JSONArray().put(item)).toString().getBytes("UTF-8"));
        // The manifest below declares one segment from 0 to 60000 ms with one comment;
        // content_sha256 and the segment's sha256 are both the digest of these uncompressed bytes,
        // while the origin serves them gzipped.
        byte[] segment = new JSONObject().put("schema_version", "danmaku.segment.v1").put("timebase", "milliseconds")
                .put("from_ms", 0).put("to_ms", 60000).put("items", new JSONArray()
                        .put(new JSONArray().put(2500).put(1).put(16777215).put(20).put("segmented").put("s1")))
                .toString().getBytes("UTF-8");
        origin.put("/danmaku/seg0.json.gz", "application/gzip", MediaOrigin.gzip(segment));
        String sha = sha256(segment);
        origin.put("/danmaku/manifest.json", "application/json", new JSONObject()
                .put("schema_version", "danmaku.manifest.v1").put("timebase", "milliseconds").put("content_sha256", sha)
                .put("comment_count", 1).put("segment_duration_ms", 60000).put("generated_at", "2024-01-01T00:00:00Z")
                .put("asset_id", "a").put("platform", "p").put("platform_episode_id", "e")
                .put("segments", new JSONArray().put(new JSONObject().put("from_ms", 0).put("to_ms", 60000).put("count", 1)
                        .put("sha256", sha).put("content_encoding", "gzip").put("url", "seg0.json.gz")))
                .toString().getBytes("UTF-8"));
        // Episode 1 names its manifest under danmaku.manifestUrl and episode 2 under
        // danmakuManifestUrl, so both forms of the key are used.
        String plainId = ask("enqueue", episode(1, "/show/index.m3u8")
                .put("danmaku", new JSONObject().put("manifestUrl", origin.url("/danmaku/plain.json")))).getString("id");
        String segId = ask("enqueue", episode(2, "/movie.mp4")
                .put("danmakuManifestUrl", origin.url("/danmaku/manifest.json"))).getString("id");
        await(plainId, 3);
        await(segId, 3);
        // The danmaku items arrive separately from the download, so this waits until both tasks
        // have one remote item cached.
        app.settle(() -> remote(plainId).length() == 1 && remote(segId).length() == 1, 5000);
        assertEquals("hello", remote(plainId).getJSONObject(0).getString("content"));
        assertEquals("segmented", remote(segId).getJSONObject(0).getString("content"));
        assertTrue(OfflineDanmakuStore.hasContent(RuntimeEnvironment.getApplication(), segId));
        // The player's danmaku window is served from the stored state with the origin gone.
        origin.server.stop(0);
        // The runnable runs on this thread; its callback copies the result's JSON object into
        // window[0], and the settle still allows for a reply that comes later.
        JSONObject[] window = new JSONObject[1];
        new DanmakuRunnable("danmu_window", segId, null, "ep", new JSONObject().put("positionMs", 0), result -> {
            window[0] = (JSONObject) ((e9.g_2) result).s;
            return null;
        }).run();
        app.settle(() -> window[0] != null, 2000);
        JSONArray items = window[0].getJSONObject("window").getJSONArray("items");
        assertEquals("offline_snapshot", window[0].getJSONObject("window").getString("source"));
        assertEquals("segmented", items.getJSONObject(0).getString("content"));
    }

    /**
     * Returns an empty array when no manifest state or no remoteItems is stored yet, so the
     * polling predicates never see null.
     */
    private static JSONArray remote(String id) {
        JSONObject state = OfflineDanmakuStore.readCachedManifest(id);
        JSONArray items = state == null ? null : state.optJSONArray("remoteItems");
        return items == null ? new JSONArray() : items;
    }

    /**
     * Lowercase hex with two digits per byte, so the SHA-256 digest is 64 characters.
     */
    private static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
