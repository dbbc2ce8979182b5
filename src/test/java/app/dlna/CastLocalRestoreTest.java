/*
 * Plays on the renderer, then disconnects with empty params, so restoreLocal keeps its default. It
 * checks that the renderer stops and, once cast.localRestoreReady arrives, that the local native
 * player holds the same media URL.
 */
package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.player.NativePlayerSession;
import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastLocalRestoreTest {
    /** cast.disconnect with restoreLocal brings the cast item back to the local player. */
    @Test
    public void disconnectRestoresTheCastItemLocally() throws Exception {
        try (AppHarness app = CastHost.start()) {
            CastHost.play(app, new JSONObject());
            JSONObject disconnected = app.request("cast", "disconnect", new JSONObject(), 3000).getJSONObject("payload");
            assertTrue(disconnected.getBoolean("disconnected"));
            assertEquals("STOPPED", CastHost.renderer().state().getValue());

            // The restore completes after the disconnect reply, so getState is read only once the
            // ready event has been seen.
            assertTrue(CastHost.waitFor(app, () -> !app.events("cast.localRestoreReady").isEmpty(), 5000));
            JSONObject state = app.request("cast", "getState", null, 3000).getJSONObject("payload");
            assertEquals("ready", state.getString("localRestoreStatus"));
            assertTrue(state.isNull("restoreError"));
            assertEquals(CastHost.mediaUrl(app), NativePlayerSession.getCurrentState().getString("url"));
        }
    }
}
