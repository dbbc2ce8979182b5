/*
 * Checks that pause, resume, seek and stop sent from the page reach the MediaRenderer test double
 * after CastHost.play. Each step reads both the controller state and the renderer's own transport
 * state or received command list. Each command is followed by a CastHost.waitFor on the reported
 * state before the next one is sent.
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
import standin.dlna.MediaRenderer;

@RunWith(RobolectricTestRunner.class)
public class CastTransportControlTest {
    /** cast.pause, resume, seek and stop reach the renderer; a repeated command is answered as a duplicate. */
    @Test
    public void pausesResumesSeeksAndStopsTheRenderer() throws Exception {
        try (AppHarness app = CastHost.start()) {
            CastHost.play(app, new JSONObject());
            MediaRenderer renderer = CastHost.renderer();

            JSONObject pause = new JSONObject().put("commandId", "pause-1");
            assertTrue(app.request("cast", "pause", pause, 3000).getJSONObject("payload").getBoolean("requested"));
            assertTrue(CastHost.waitFor(app, () -> "paused".equals(CastHost.state(app).optString("status")), 1000));
            assertEquals("PAUSED_PLAYBACK", renderer.state().getValue());
            // The same commandId is sent again: it is answered as a success with requested true,
            // yet the renderer's list holds a single Pause, so the repeat is not forwarded.
            JSONObject duplicate = app.request("cast", "pause", pause, 3000);
            assertTrue(duplicate.getBoolean("success"));
            assertTrue(duplicate.getJSONObject("payload").getBoolean("requested"));
            assertEquals(1, Collections.frequency(renderer.received(), "Pause"));

            app.request("cast", "resume", new JSONObject().put("commandId", "resume-1"), 3000);
            assertTrue(CastHost.waitFor(app, () -> "casting".equals(CastHost.state(app).optString("status")), 1000));
            assertEquals("PLAYING", renderer.state().getValue());

            JSONObject missing = app.request("cast", "seek", new JSONObject().put("commandId", "seek-0"), 3000);
            assertEquals("cast_position_missing", missing.getString("error"));
            // positionSeconds is in seconds, so 120 shows up at the renderer as at least 120000
            // ms.
            app.request("cast", "seek", new JSONObject().put("positionSeconds", 120).put("commandId", "seek-1"), 3000);
            assertTrue(CastHost.waitFor(app, () -> CastHost.state(app).optLong("currentTime") >= 120, 3000));
            assertTrue(renderer.positionMs() >= 120_000);

            JSONObject stop = app.request("cast", "stop", new JSONObject().put("commandId", "stop-1"), 3000);
            assertTrue(stop.getJSONObject("payload").getBoolean("requested"));
            // Stop ends remote playback; the status is only checked to be no longer casting, not a
            // specific value.
            assertTrue(CastHost.waitFor(app, () -> !CastHost.state(app).optBoolean("remotePlaybackActive"), 3000));
            assertEquals("STOPPED", renderer.state().getValue());
            assertFalse(CastHost.state(app).optString("status").equals("casting"));
        }
    }
}
