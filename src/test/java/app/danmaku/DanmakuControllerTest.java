/*
 * Tests the danmaku controller against a fake request function that records each request's kind
 * and keeps its reply callback. This lets a test answer requests late or out of order by invoking
 * a stored callback. One test covers window requests: a stale reply is ignored, and a reply with
 * an unknown protocol holds back unforced requests for ten seconds. The other covers sends: a
 * second send within three seconds is refused with a toast, and a failed send shows an error toast
 * while its item stays.
 */
package app.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import app.player.StandardControllerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the danmaku job rests on: only the latest window request is applied, and sends are rate-limited. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuControllerTest {
    /**
     * kinds and callbacks share an index: callbacks.get(i) answers the request recorded in
     * kinds.get(i).
     */
    private final List<String> kinds = new ArrayList<>();
    private final List<kotlin.jvm.functions.Function1> callbacks = new ArrayList<>();
    private StandardControllerView view;
    private DanmakuController controller;

    @Before
    public void openEpisode() {
        view = new StandardControllerView(Robolectric.buildActivity(Activity.class).setup().get());
        // The controls' listener, which the player host sets (its clicks are not used here).
        view.portraitPanel.setCallback((callback.LifecycleListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{callback.LifecycleListener.class}, (proxy, method, args) -> null));
        controller = new DanmakuController(view, (kind, params, callback) -> {
            kinds.add((String) kind);
            callbacks.add((kotlin.jvm.functions.Function1) callback);
            // The fake returns null, so results reach the controller only through the stored
            // callback.
            return null;
        });
        // Every test starts on episode e1, which the window helper's replies also name.
        controller.updateEpisode("e1", null, true, 0L);
    }

    private static JSONObject window(String source, Object protocol) throws Exception {
        return new JSONObject().put("window", new JSONObject().put("protocol", protocol).put("episodeId", "e1")
                .put("fromMs", 0).put("toMs", 60000).put("source", source)
                .put("items", new JSONArray().put(new JSONObject().put("content", "hi").put("timeMs", 100))));
    }

    @Test
    public void anOlderWindowReplyIsDroppedAndABadOneCoolsDownUnforcedRequests() throws Exception {
        // One forced request records two danmu_window requests, so two callbacks are pending.
        controller.requestWindow(0L, 0L, true);
        assertEquals(List.of("danmu_window", "danmu_window"), kinds);
        // The reply to the earlier of the two requests is dropped, so the overlay still has no
        // window.
        callbacks.get(0).invoke(new e9.g_2(window("old", "elneto.danmu-window.v1")));
        assertNull(view.danmakuView.dataWindow);
        callbacks.get(1).invoke(new e9.g_2(window("new", "elneto.danmu-window.v1")));
        assertEquals("new", view.danmakuView.dataWindow.source);

        // A reply of an unknown protocol keeps the window; unforced requests wait 10 s, forced ones go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.requestWindow(0L, 0L, false);
        callbacks.get(2).invoke(new e9.g_2(window("bad", "other")));
        assertEquals("new", view.danmakuView.dataWindow.source);
        // Right after the bad reply, an unforced request is held back, so the count stays at
        // three.
        controller.requestWindow(0L, 0L, false);
        assertEquals(3, kinds.size());
        // Ten more seconds end the cool-down, and the next unforced request goes out as the
        // fourth.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.requestWindow(0L, 0L, false);
        assertEquals(4, kinds.size());
    }

    @Test
    public void aSecondSendWithinThreeSecondsIsRefusedAndAFailedSendIsReported() throws Exception {
        controller.sendDanmaku(1000L, "one");
        // The setup's updateEpisode recorded one request, so a size of two means only the first
        // send went out. The second, with no device time passed, was refused.
        controller.sendDanmaku(1500L, "two");
        assertEquals("send_danmu", kinds.get(kinds.size() - 1));
        assertEquals(2, kinds.size());
        assertEquals("弹幕发送太快，请稍后再试", view.toastText.getText().toString());

        // Three seconds of device time clear the limit for the third send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.sendDanmaku(4000L, "three");
        assertEquals(3, kinds.size());
        // Index 2 is the third send's callback, which is answered with a failed Kotlin Result.
        callbacks.get(2).invoke(new e9.g_2(kotlin.ResultKt.createFailure(new IllegalStateException("rejected"))));
        assertEquals("弹幕发送失败，请稍后重试", view.toastText.getText().toString());
        // The optimistic copies stay in the overlay's window.
        assertEquals(2, view.danmakuView.dataWindow.items.size());
    }
}
