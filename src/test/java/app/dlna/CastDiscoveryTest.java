package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import launcher.AppHarness;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CastDiscoveryTest {
    /** cast.startDiscovery finds the renderer on the LAN, cast.getState lists it, cast.stopDiscovery ends the search. */
    @Test
    public void startDiscoveryListsTheRendererAndStopDiscoveryEndsTheSearch() throws Exception {
        try (AppHarness app = CastHost.start()) {
            JSONObject started = app.request("cast", "startDiscovery", null, 3000).getJSONObject("payload");
            assertTrue(started.getBoolean("started"));
            assertEquals("searching", started.getString("status"));
            // Any event with a non-empty devices array ends the wait. CastHost.waitFor returns the
            // condition's final value, so a timeout fails the assertion.
            assertTrue(CastHost.waitFor(app, () -> app.events("cast.devicesDidChange").stream()
                    .anyMatch(state -> state.optJSONArray("devices") != null && state.optJSONArray("devices").length() > 0), 1000));

            JSONObject state = app.request("cast", "getState", null, 3000).getJSONObject("payload");
            assertTrue(state.getBoolean("serviceAvailable"));
            assertTrue(state.getBoolean("discovering"));
            JSONArray devices = state.getJSONArray("devices");
            // CastHost.start cleared the known devices and kept a single renderer on the LAN, so
            // exactly one can be listed.
            assertEquals(1, devices.length());
            JSONObject device = devices.getJSONObject(0);
            assertEquals(CastHost.DEVICE_ID, device.getString("id"));
            assertEquals("Living Room", device.getString("name"));
            assertTrue(device.getBoolean("online"));
            assertFalse(device.getBoolean("connected"));

            JSONObject stopped = app.request("cast", "stopDiscovery", null, 3000).getJSONObject("payload");
            assertTrue(stopped.getBoolean("stopped"));
            assertFalse(stopped.getBoolean("discovering"));
            assertEquals("idle", stopped.getString("status"));
        }
    }
}
