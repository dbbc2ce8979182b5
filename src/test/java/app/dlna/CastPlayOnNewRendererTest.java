/*
 * Checks that cast.play is accepted for a renderer that has been discovered but not connected. The
 * request carries the sessionId of the state the page last read and a generation one higher than
 * that state's.
 */
package app.dlna;

import static org.junit.Assert.assertTrue;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastPlayOnNewRendererTest {
    /** cast.play naming a renderer not yet connected, with the session and next generation of the last state it saw. */
    @Test
    public void playsOnANewlyNamedRendererWithTheSessionThePageLastSaw() throws Exception {
        try (AppHarness app = CastHost.start()) {
            CastHost.discover(app);
            JSONObject seen = CastHost.state(app);
            JSONObject played = app.request("cast", "play", new JSONObject().put("deviceId", CastHost.DEVICE_ID)
                    .put("url", CastHost.mediaUrl(app)).put("title", "Movie").put("mediaKind", "mp4")
                    .put("sessionId", seen.getString("sessionId")).put("generation", seen.getLong("generation") + 1), 3000);
            // The whole reply is used as the assertion message, so a refused play shows its error.
            assertTrue(played.toString(), played.getBoolean("success"));
            assertTrue(played.getJSONObject("payload").getBoolean("requested"));
        }
    }
}
