package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.dlna.MediaRenderer;

@RunWith(RobolectricTestRunner.class)
public class CastPlayTest {
    /** cast.play of a served URL, then the polling of transport and position with the cast.* events. */
    @Test
    public void playsTheUrlOnTheRendererAndFollowsItsPosition() throws Exception {
        try (AppHarness app = CastHost.start()) {
            CastHost.connect(app);
            JSONObject unresolved = app.request("cast", "play", new JSONObject().put("deviceId", CastHost.DEVICE_ID)
                    .put("url", CastHost.mediaUrl(app)).put("requiresResolution", true), 3000);
            // This reply is read only for its error, with no payload.
            assertEquals("cast_url_requires_resolution", unresolved.getString("error"));

            JSONObject requested = app.request("cast", "play", new JSONObject().put("deviceId", CastHost.DEVICE_ID)
                    .put("url", CastHost.mediaUrl(app)).put("title", "Movie").put("mediaKind", "mp4")
                    .put("startTime", 30).put("commandId", "play-1"), 3000).getJSONObject("payload");
            assertTrue(requested.getBoolean("requested"));
            assertEquals("loading", requested.getString("status"));
            assertEquals("Movie", requested.getString("title"));

            MediaRenderer renderer = CastHost.renderer();
            // Two progress events mean that polling of transport and position has come back at
            // least twice.
            assertTrue(CastHost.waitFor(app, () -> app.events("cast.progressDidChange").size() >= 2, 5000));
            assertEquals(CastHost.mediaUrl(app), renderer.uri());
            assertTrue(renderer.metadata().contains("Movie"));
            assertEquals("PLAYING", renderer.state().getValue());
            // Seek appears because the play asked for startTime 30.
            assertTrue(renderer.received().containsAll(java.util.Arrays.asList(
                    "SetAVTransportURI", "Play", "Seek", "GetTransportInfo", "GetPositionInfo")));

            JSONObject state = app.request("cast", "getState", null, 3000).getJSONObject("payload");
            assertEquals("casting", state.getString("status"));
            assertEquals("PLAYING", state.getString("transportState"));
            assertTrue(state.getBoolean("remotePlaybackActive"));
            assertEquals(600, state.getLong("duration"));
            // Playback started at 30 s, so the reported position is at least that.
            assertTrue(state.getLong("currentTime") >= 30);
            assertFalse(app.events("cast.stateDidChange").isEmpty());
        }
    }
}
