/*
 * Drives download.play and download.showManager from the page, then inspects the activities the
 * app starts: the native player opened on downloaded copies, and the download manager screen with
 * its folder rows, task rows, tabs and row buttons. Each test starts from a fresh local origin
 * serving an HLS show and a small plain MP4. The downloaded helper enqueues an episode in folder
 * Show and waits for state 3 before its id is used. started returns the first started activity of
 * a type from app.activities, or null when there is none.
 */
package app.download;

import static app.download.MediaOrigin.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import com.baipiaozhe.R;
import com.elneto.mobile.download.NativeDownloadManagerActivity;

import app.player.NativePlaybackBackend;
import app.player.NativePlayerActivity;
import app.player.PlaybackEpisode;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** download.play and download.showManager, run from the start through the page's bridge messages. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPlayAndManagerTest {
    private MediaOrigin origin;
    private AppHarness app;

    @Before
    public void start() throws Exception {
        origin = new MediaOrigin();
        origin.hls("/show", 3, 5000);
        origin.put("/movie.mp4", "video/mp4", mp4(7000, 300 * 1024 + 5));
        app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false);
        app.start();
    }

    /** A plain file whose head holds an MP4 mvhd box of the given duration (timescale 1000). */
    private static byte[] mp4(int durationMs, int size) {
        byte[] data = MediaOrigin.bytes(size, 3);
        // Writes a version 0 mvhd box over the first 28 bytes: size 108, the type, zero version
        // and flags, zero creation and modification times, timescale 1000, then the duration, so
        // 7000 reads as 7 seconds.
        java.nio.ByteBuffer.wrap(data).putInt(0, 108).put(4, (byte) 'm').put(5, (byte) 'v').put(6, (byte) 'h')
                .put(7, (byte) 'd').putInt(8, 0).putLong(12, 0L).putInt(20, 1000).putInt(24, durationMs);
        return data;
    }

    @After
    public void stop() {
        app.close();
        origin.close();
    }

    private JSONObject ask(String action, JSONObject params) throws Exception {
        return MediaOrigin.ask(app, action, params);
    }

    private String downloaded(int number, String path) throws Exception {
        String id = ask("enqueue", new JSONObject().put("url", origin.url(path)).put("folderName", "Show")
                .put("episodeNumber", String.valueOf(number)).put("title", "Ep" + number)).getString("id");
        app.settle(() -> state(id) == 3, 10000);
        assertEquals(3, state(id));
        return id;
    }

    private <T extends Activity> T started(Class<T> type) {
        for (Activity activity : app.activities) {
            if (type.isInstance(activity)) {
                return type.cast(activity);
            }
        }
        return null;
    }

    @Test
    public void playOpensThePlayerOnTheLocalCopy() throws Exception {
        String first = downloaded(1, "/show/index.m3u8");
        // Both episodes go into folder Show, so the player opened on the first also lists the
        // second, at index 1.
        String second = downloaded(2, "/movie.mp4");
        // Offline: the origin is gone, the player has only the download cache.
        origin.server.stop(0);
        JSONObject opened = ask("play", new JSONObject().put("id", first));
        assertTrue(opened.toString(), opened.optBoolean("opened"));
        NativePlayerActivity player = started(NativePlayerActivity.class);
        assertEquals(2, player.episodes.size());
        assertEquals(second, ((PlaybackEpisode) player.episodes.get(1)).id);
        NativePlaybackBackend backend = (NativePlaybackBackend) player.playerView.backend;
        // The backend reads through the download cache itself, which is what lets playback run
        // after the origin is stopped.
        assertSame(DownloadController.downloadCache, backend.readCache);
        app.settle(() -> backend.player != null && backend.player.playbackState == 3, 5000);
        assertEquals(12000L, backend.player.getDuration());
        // The plain file (MP4) is kept in the cache under its download id, not its URL.
        assertTrue(player.switchEpisode(second));
        NativePlaybackBackend mp4 = (NativePlaybackBackend) player.playerView.backend;
        // Waits for either a ready state or an error, so a failing load ends the wait early; the
        // 7000 ms duration comes from the mvhd box that mp4 wrote.
        app.settle(() -> mp4.player != null && (mp4.player.playbackState == 3 || mp4.player.playerError != null), 5000);
        assertEquals(null, mp4.player.playerError);
        assertEquals(7000L, mp4.player.getDuration());
    }

    /**
     * Builds a fresh row view for the adapter position, so each call reflects the item's current
     * data.
     */
    private View row(NativeDownloadManagerActivity screen, int position) {
        return screen.adapter.getView(position, null, (ListView) screen.findViewById(R.id.downloadList));
    }

    @Test
    public void showManagerListsByFolderWithProgressAndItsActions() throws Exception {
        // The Film download has no episode number and becomes its own folder.
        origin.hls("/film", 2, 4000);
        String film = ask("enqueue", new JSONObject().put("url", origin.url("/film/index.m3u8"))
                .put("folderName", "Film").put("title", "Film")).getString("id");
        String first = downloaded(1, "/show/index.m3u8");
        app.settle(() -> state(film) == 3, 10000);
        // Holding /movie.mp4 keeps episode 2 at state 2 while the manager opens, so the Show
        // folder has an active task.
        CountDownLatch hold = new CountDownLatch(1);
        origin.holds.put("/movie.mp4", hold);
        String movie = ask("enqueue", new JSONObject().put("url", origin.url("/movie.mp4")).put("folderName", "Show")
                .put("episodeNumber", "2").put("title", "Ep2")).getString("id");
        app.settle(() -> state(movie) == 2, 10000);

        assertTrue(ask("showManager", new JSONObject()).getBoolean("opened"));
        NativeDownloadManagerActivity screen = started(NativeDownloadManagerActivity.class);
        // In progress: the Show folder, with its downloading episode.
        List<? extends DownloadItem> items = screen.adapter.items;
        // Only Show is listed in progress; Film has finished and appears under the completed tab.
        assertEquals(1, items.size());
        DownloadFolder show = (DownloadFolder) items.get(0);
        assertEquals("Show", show.title);
        assertTrue(show.hasActiveTasks);
        assertEquals(2, show.videoCount);
        android.widget.ProgressBar bar = row(screen, 0).findViewById(R.id.downloadItemProgress);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar holds the folder's progress times ten, rounded.
        assertEquals(Math.round(show.progress * 10), bar.getProgress());
        // Inside a folder every episode is listed, in episode order.
        row(screen, 0).performClick();
        assertEquals(first, ((TaskItem) screen.adapter.items.get(0)).task.id);
        TaskItem running = (TaskItem) screen.adapter.items.get(1);
        assertEquals(movie, running.task.id);
        assertEquals("downloading", running.task.status);
        assertEquals(View.GONE, row(screen, 0).findViewById(R.id.downloadItemProgress).getVisibility());
        assertEquals(View.VISIBLE, row(screen, 1).findViewById(R.id.downloadItemProgress).getVisibility());
        // Pause from the row.
        row(screen, 1).findViewById(R.id.downloadItemAction).performClick();
        // The row's action on a running task pauses it; the adapter shows paused at once, and the
        // service reaches state 1 afterwards.
        assertEquals("paused", ((TaskItem) screen.adapter.items.get(1)).task.status);
        app.settle(() -> state(movie) == 1, 5000);
        // Releasing the hold after the pause does not restart the download; it stays at state 1.
        hold.countDown();
        assertEquals(1, state(movie));
        // Back leaves the folder, then the screen.
        screen.getOnBackPressedDispatcher().onBackPressed();
        // The first back press only clears the folder filter, and the screen stays open.
        assertEquals(null, screen.groupFilter);

        // Completed: both folders; play and delete from the Show folder's rows.
        screen.findViewById(R.id.downloadCompletedTab).performClick();
        List<String> titles = new ArrayList<>();
        for (DownloadItem item : screen.adapter.items) {
            titles.add(((DownloadFolder) item).title);
        }
        // Film and Show must be the only two completed folders.
        assertTrue(titles.toString(), titles.contains("Film") && titles.contains("Show") && titles.size() == 2);
        row(screen, titles.indexOf("Show")).performClick();
        TaskItem done = (TaskItem) screen.adapter.items.get(0);
        assertEquals(first, done.task.id);
        assertEquals(100f, done.task.percent, 0.01f);
        // On a finished task the row's action starts a player activity, caught as the next started
        // intent.
        row(screen, 0).findViewById(R.id.downloadItemAction).performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertNotNull(player);
        assertTrue(player.getComponent().getClassName(), player.getComponent().getClassName().contains("PlayerActivity"));

        // Delete asks for confirmation; the dialog's positive button removes the task, taking it
        // to state -1.
        row(screen, 0).findViewById(R.id.downloadItemDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle(() -> state(first) == -1, 5000);
        assertEquals(-1, state(first));

        // One back press leaves the Show folder, and the next one finishes the screen.
        screen.getOnBackPressedDispatcher().onBackPressed();
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
