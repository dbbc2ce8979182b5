/*
 * Drives one cast session through the page bridge to check how a failed target transition, a
 * second transition, a disconnect and a later target update decide what the local player restores.
 * Each step is a "cast" request answered within 3000 ms, and later steps read the controller
 * through CastHost.state. The order matters: the failure must follow the first begin, the second
 * begin must come before the disconnect, and the update must come while the restore is waiting.
 */
package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.player.NativePlayerSession;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastTargetTransitionTest {
    /**
     * A target transition fails, a second one waits for its target across the disconnect, the updated
     * target is restored locally, and retryLocalRestore starts its restore again.
     */
    @Test
    public void restoresTheNewTargetAfterATransition() throws Exception {
        try (AppHarness app = CastHost.start()) {
            CastHost.play(app, new JSONObject().put("variantId", "v1").put("selectedEpisodeId", "e1"));

            // Without targetKeyPrefix the begin request is refused outright, so op-0 never becomes
            // the transition that later failures are matched against.
            JSONObject noKey = app.request("cast", "beginTargetTransition",
                    new JSONObject().put("operationId", "op-0").put("commandId", "begin-0"), 3000);
            assertEquals("cast_target_key_missing", noKey.getString("error"));
            JSONObject begun = app.request("cast", "beginTargetTransition", new JSONObject().put("operationId", "op-1")
                    .put("targetKeyPrefix", "v1|e2|").put("label", "Next").put("commandId", "begin-1"), 3000);
            assertTrue(begun.getJSONObject("payload").getBoolean("requested"));

            // A failure naming an operation other than the one begun, op-1, is answered but
            // changes nothing, so updated is false.
            JSONObject otherOp = app.request("cast", "failTargetTransition", new JSONObject().put("operationId", "op-9")
                    .put("message", "other").put("commandId", "fail-0"), 3000).getJSONObject("payload");
            assertFalse(otherOp.getBoolean("updated"));
            // Here the message comes in a nested error object, and the stored targetError carries
            // the failing operation id alongside it.
            JSONObject failed = app.request("cast", "failTargetTransition", new JSONObject().put("operationId", "op-1")
                    .put("error", new JSONObject().put("message", "gone")).put("commandId", "fail-1"), 3000)
                    .getJSONObject("payload");
            assertTrue(failed.getBoolean("updated"));
            assertEquals("gone", failed.getJSONObject("targetError").getString("message"));
            assertEquals("op-1", failed.getJSONObject("targetError").getString("operationId"));

            // Beginning a new transition clears the earlier targetError, as afterBegin shows.
            app.request("cast", "beginTargetTransition", new JSONObject().put("operationId", "op-2")
                    .put("targetKeyPrefix", "v1|e2|").put("label", "Next").put("commandId", "begin-2"), 3000);
            JSONObject afterBegin = CastHost.state(app);
            assertTrue(afterBegin.isNull("targetError"));
            // With a transition pending, the disconnect does not restore the cast item: the status
            // waits for the new target and no localRestoreReady event is sent yet.
            app.request("cast", "disconnect", new JSONObject(), 3000);
            assertTrue(CastHost.waitFor(app,
                    () -> "waiting_target".equals(CastHost.state(app).optString("localRestoreStatus")), 1000));
            assertTrue(app.events("cast.localRestoreReady").isEmpty());

            String next = app.baseUrl() + "media/next.mp4";
            // An update without url is rejected, so the restore keeps waiting.
            JSONObject missingUrl = app.request("cast", "updateLocalRestoreTarget", new JSONObject()
                    .put("variantId", "v1").put("selectedEpisodeId", "e2").put("commandId", "update-0"), 3000);
            assertEquals("cast_restore_target_url_missing", missingUrl.getString("error"));
            JSONObject updated = app.request("cast", "updateLocalRestoreTarget", new JSONObject().put("url", next)
                    .put("title", "Next").put("variantId", "v1").put("selectedEpisodeId", "e2")
                    .put("commandId", "update-1"), 3000).getJSONObject("payload");
            assertTrue(updated.getBoolean("updated"));
            // The ready event and the player's URL both show that the updated target, not the cast
            // item, was restored.
            assertTrue(CastHost.waitFor(app, () -> !app.events("cast.localRestoreReady").isEmpty(), 5000));
            assertEquals(next, NativePlayerSession.getCurrentState().getString("url"));
            assertEquals("ready", CastHost.state(app).getString("localRestoreStatus"));

            JSONObject retried = app.request("cast", "retryLocalRestore", new JSONObject().put("commandId", "retry-1"),
                    3000);
            assertEquals("restoring", retried.getJSONObject("payload").getString("localRestoreStatus"));
            // The restored item is event driven: the retry has the player ask the page for a fresh resolve of it.
            assertTrue(CastHost.waitFor(app, () -> !app.events("playback.nativeDataRequest").isEmpty(), 1000));
            assertEquals("restoring", CastHost.state(app).getString("localRestoreStatus"));
        }
    }
}
