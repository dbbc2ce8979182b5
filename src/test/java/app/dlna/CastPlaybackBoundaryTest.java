/*
 * Starts playback at 575 s of the renderer's 600 s with a 30 s outro, so the outro begins at 570 s
 * and the first position report already falls inside it. The app must pause once and report one
 * boundary. It keeps the pending boundary in shared preferences under an id prefixed with the
 * session id. It must refuse an acknowledgement with the wrong id. On a matching terminal
 * acknowledgement it must stop the renderer and clear the stored boundary.
 */
package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.dlna.MediaRenderer;

@RunWith(RobolectricTestRunner.class)
public class CastPlaybackBoundaryTest {
    /** Entering the outro pauses the renderer once, reports the boundary, and cast.ackBoundary settles it. */
    @Test
    public void outroBoundaryIsReportedAndAcknowledged() throws Exception {
        try (AppHarness app = CastHost.start()) {
            CastHost.connect(app);
            app.request("cast", "play", new JSONObject().put("deviceId", CastHost.DEVICE_ID)
                    .put("url", CastHost.mediaUrl(app)).put("title", "Movie").put("mediaKind", "mp4")
                    .put("startTime", 575).put("outroSeconds", 30).put("commandId", "play-1"), 3000);
            MediaRenderer renderer = CastHost.renderer();
            assertTrue(CastHost.waitFor(app, () -> !app.events("cast.playbackBoundaryReached").isEmpty(), 5000));
            // The pause is awaited separately, since it reaches the renderer after the event.
            assertTrue(CastHost.waitFor(app, () -> "PAUSED_PLAYBACK".equals(renderer.state().getValue()), 1000));

            JSONObject state = app.request("cast", "getState", null, 3000).getJSONObject("payload");
            assertEquals("paused", state.getString("status"));
            assertEquals("outro", state.getString("boundary"));
            String boundaryId = state.getString("boundaryId");
            // The id is the session id, a colon, then a suffix.
            assertTrue(boundaryId.startsWith(state.getString("sessionId") + ":"));
            // The pending boundary is stored as a JSON string under payload. The fallback {} has
            // no boundaryId, so a missing entry makes getString throw.
            assertEquals(boundaryId, new JSONObject(RuntimeEnvironment.getApplication()
                    .getSharedPreferences("elneto_dlna_pending_boundary_v1", 0).getString("payload", "{}"))
                    .getString("boundaryId"));
            // Further position reports inside the outro neither pause again nor report a second boundary.
            CastHost.waitFor(app, () -> false, 3000);
            // The condition never holds, so the wait runs its full span, 3000 plus 3000 ms, and
            // several polls pass inside the outro.
            assertEquals(1, app.events("cast.playbackBoundaryReached").size());
            assertEquals(1, Collections.frequency(renderer.received(), "Pause"));

            JSONObject other = app.request("cast", "ackBoundary", new JSONObject().put("boundaryId", "other")
                    .put("commandId", "ack-0"), 3000).getJSONObject("payload");
            // A wrong id is not acknowledged, and the reply names the boundary that is still
            // pending.
            assertFalse(other.getBoolean("acknowledged"));
            assertEquals(boundaryId, other.getString("boundaryId"));

            JSONObject acked = app.request("cast", "ackBoundary", new JSONObject().put("boundaryId", boundaryId)
                    .put("boundaryResolution", "terminal").put("commandId", "ack-1"), 3000).getJSONObject("payload");
            assertTrue(acked.getBoolean("acknowledged"));
            // Acknowledging clears the pending id, and the terminal resolution leaves the renderer
            // stopped.
            assertTrue(acked.isNull("boundaryId"));
            assertEquals("STOPPED", renderer.state().getValue());
            assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("elneto_dlna_pending_boundary_v1", 0)
                    .contains("payload"));
        }
    }
}
