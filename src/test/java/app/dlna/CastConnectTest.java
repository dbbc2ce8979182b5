package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastConnectTest {
    /** cast.connect to an unknown and to the found renderer; cast.disconnect with and without restoreLocal. */
    @Test
    public void connectsToTheRendererAndDisconnects() throws Exception {
        try (AppHarness app = CastHost.start()) {
            // Discovery runs first, so the renderer is known by its id before the connect.
            CastHost.discover(app);

            JSONObject unknown = app.request("cast", "connect", new JSONObject().put("deviceId", "no-such-renderer"), 3000);
            assertFalse(unknown.getBoolean("success"));
            assertEquals("cast_device_not_found", unknown.getString("error"));

            JSONObject connected = app.request("cast", "connect", new JSONObject().put("deviceId", CastHost.DEVICE_ID)
                    .put("commandId", "connect-1"), 3000).getJSONObject("payload");
            assertTrue(connected.getBoolean("connected"));
            assertEquals("connected", connected.getString("status"));
            assertEquals(CastHost.DEVICE_ID, connected.getString("deviceId"));
            assertEquals("Living Room", connected.getString("deviceName"));
            assertTrue(connected.getBoolean("canSeek"));
            assertTrue(connected.getJSONArray("devices").getJSONObject(0).getBoolean("connected"));
            // The discovery started above is reported as no longer running once connected.
            assertFalse(connected.getBoolean("discovering"));

            JSONObject kept = app.request("cast", "disconnect", new JSONObject().put("restoreLocal", false), 3000)
                    .getJSONObject("payload");
            assertTrue(kept.getBoolean("disconnected"));
            assertEquals("idle", kept.getString("status"));
            assertTrue(kept.isNull("deviceId"));
            // With restoreLocal false, the service is reported unavailable and no local restore
            // runs.
            assertFalse(kept.getBoolean("serviceAvailable"));
            assertEquals("idle", kept.getString("localRestoreStatus"));

            // The service was unbound: the page searches again before it connects again.
            CastHost.connect(app);
            // Empty params leave out restoreLocal. The device stays listed but is no longer marked
            // connected.
            JSONObject restored = app.request("cast", "disconnect", new JSONObject(), 3000).getJSONObject("payload");
            assertTrue(restored.getBoolean("disconnected"));
            assertEquals("idle", restored.getString("status"));
            assertFalse(restored.getJSONArray("devices").getJSONObject(0).getBoolean("connected"));
        }
    }
}
