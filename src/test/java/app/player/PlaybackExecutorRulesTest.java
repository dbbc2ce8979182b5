package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The executor's rules for the page's playback commands: envelope checks, de-duplication, stale operations, generations. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackExecutorRulesTest {
    @Before
    public void clear() {
        PlayerPage.clearSession();
    }

    /** The bridge's reply to a playback command (success, payload or error code). */
    private static JSONObject call(AppHarness app, String action, JSONObject params) throws Exception {
        return app.request("playback", action, params, 5000);
    }

    private static JSONObject firstEventAt(AppHarness app, long generation) {
        for (JSONObject event : app.events("playback.nativePlayerDidChange")) {
            if (event.optLong("generation") == generation) {
                return event;
            }
        }
        return null;
    }

    @Test
    public void refusesBadEnvelopesBeforeRunningOrRecordingThem() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();

            JSONObject pause = page.command("pause");
            JSONObject refused = call(app, "pause", new JSONObject(pause.toString()).put("protocol", "elneto.playback-executor.v0"));
            assertFalse(refused.getBoolean("success"));
            assertEquals("native_playback_protocol_invalid", refused.getString("error"));
            assertEquals("native_playback_operation_id_missing",
                    call(app, "pause", page.command("pause").put("operation_id", "  ")).getString("error"));
            JSONObject noCommandId = page.command("pause");
            noCommandId.remove("command_id");
            assertEquals("native_playback_command_id_missing", call(app, "pause", noCommandId).getString("error"));
            // The bridge action decides: a pause command posted as play is refused, not run.
            assertEquals("native_playback_action_mismatch", call(app, "play", page.command("pause")).getString("error"));

            // The refused command id was not recorded: sent again well-formed it runs (and fails: no player yet).
            JSONObject ran = call(app, "pause", pause);
            assertTrue(ran.getBoolean("success"));
            JSONObject envelope = ran.getJSONObject("payload");
            assertEquals("rejected", envelope.getString("state"));
            assertEquals("native_player_not_ready", envelope.getJSONObject("error").getString("code"));
        }
    }

    @Test
    public void answersARepeatedCommandFromTheCacheWithoutRunningItAgain() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();

            // A command that fails in the player is answered with a rejected envelope, and that answer is kept too.
            JSONObject earlyPlay = page.command("play");
            JSONObject rejected = page.send("play", earlyPlay);
            assertEquals("elneto.playback-executor.v1", rejected.getString("protocol"));
            assertEquals(earlyPlay.getString("command_id"), rejected.getString("command_id"));
            assertFalse(rejected.getBoolean("accepted"));
            assertEquals("rejected", rejected.getString("state"));
            assertFalse(rejected.has("result"));
            JSONObject error = rejected.getJSONObject("error");
            assertEquals("android_media3", error.getString("executor"));
            assertEquals("unknown", error.getString("category"));
            assertEquals("native_player_not_ready", error.getString("code"));
            assertFalse(error.getBoolean("fatal"));
            assertFalse(error.getBoolean("retryable"));

            page.send("openNativePlayer", page.openPayload(page.media("a.m3u8")));
            page.settleUntilState("playing", 10000);
            JSONObject again = page.send("play", earlyPlay);
            assertEquals("duplicate", again.getString("state"));
            assertFalse(again.getBoolean("accepted"));
            assertEquals("native_player_not_ready", again.getJSONObject("error").getString("code"));

            JSONObject pause = page.command("pause");
            JSONObject paused = page.send("pause", pause);
            assertEquals("applied", paused.getString("state"));
            assertFalse(paused.has("error"));
            page.send("play", page.command("play"));
            page.settleUntilState("playing", 5000);
            int pauses = java.util.Collections.frequency(page.events(), "pause");

            // The same operation and command id (padding trimmed) gets the first answer marked duplicate; the player keeps playing.
            JSONObject repeated = page.send("pause", new JSONObject(pause.toString())
                    .put("operation_id", " " + pause.getString("operation_id") + " ").put("command_id", pause.getString("command_id") + " "));
            assertEquals("duplicate", repeated.getString("state"));
            assertTrue(repeated.getBoolean("accepted"));
            assertEquals("paused", repeated.getJSONObject("result").getString("state"));
            app.settle(() -> java.util.Collections.frequency(page.events(), "pause") > pauses, 500);
            assertEquals(pauses, java.util.Collections.frequency(page.events(), "pause"));
            assertEquals("playing", page.state().getString("state"));
        }
    }

    @Test
    public void refusesAStaleOperationAndMovesTheGenerationOnlyForward() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            page.send("openNativePlayer", page.openPayload(page.media("a.m3u8")).put("generation", 5));
            page.settleUntilState("playing", 10000);
            String operation = page.state().getString("operation_id");
            assertEquals(5, page.state().getLong("generation"));

            // A command of another operation than the open one is refused and not run.
            assertEquals("native_playback_operation_mismatch",
                    call(app, "pause", page.command("pause").put("operation_id", "op-other")).getString("error"));
            assertEquals("playing", page.state().getString("state"));

            // An older generation of the same operation runs but does not move the player's generation back.
            JSONObject older = page.send("pause", page.command("pause").put("generation", 3));
            assertEquals("applied", older.getString("state"));
            assertEquals(3, older.getLong("generation"));
            assertEquals(5, page.state().getLong("generation"));
            // A negative generation counts as 0; a newer one moves the player forward.
            assertEquals(0, page.send("setRate", page.command("set_rate").put("rate", 1.25).put("generation", -2)).getLong("generation"));
            page.send("play", page.command("play").put("generation", 7));
            assertEquals(7, page.state().getLong("generation"));
            // The player's events restart their sequence at the new generation.
            app.settle(() -> firstEventAt(app, 7) != null, 3000);
            assertEquals(0, firstEventAt(app, 7).getLong("event_seq"));

            // Without the "applied" flag (switch_episode) a success is reported as accepted.
            assertEquals("accepted", page.send("switchEpisode", page.command("switch_episode").put("episodeId", "e2")).getString("state"));
            // The page's answer to the episode request counts only at the player's generation; an older one stays pending.
            JSONObject request = page.awaitDataRequest("resolve_episode", "");
            JSONObject stale = page.send("resolveDataRequest", page.command("resolve_data_request").put("generation", 5)
                    .put("requestId", request.getString("requestId")).put("success", false)).getJSONObject("result");
            assertFalse(stale.getBoolean("accepted"));
            assertEquals("stale_response", stale.getString("reason"));
            assertTrue(page.send("resolveDataRequest", page.command("resolve_data_request").put("generation", 7)
                    .put("requestId", request.getString("requestId")).put("success", false)).getJSONObject("result").getBoolean("accepted"));

            // Opening under a new operation takes over (at its lower generation); the old operation is now stale.
            page.send("openNativePlayer", page.openPayload(page.media("a.m3u8")).put("operation_id", "op-next"));
            page.settleUntil(now -> "op-next".equals(now.optString("operation_id")), 5000);
            assertEquals(1, page.state().getLong("generation"));
            assertEquals("native_playback_operation_mismatch",
                    call(app, "pause", page.command("pause").put("operation_id", operation)).getString("error"));
        }
    }

    @Test
    public void keepsOnlyTheLast256Answers() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            PlayerPage page = new PlayerPage(app);
            app.start();
            JSONObject first = page.command("play");
            page.send("play", first);
            JSONObject last = first;
            for (int i = 0; i < 256; i++) {
                last = page.command("play");
                page.send("play", last);
            }
            // 257 answers: the first one was dropped and runs again, the newest is still answered from the cache.
            assertEquals("duplicate", page.send("play", last).getString("state"));
            assertEquals("rejected", page.send("play", first).getString("state"));
        }
    }
}
