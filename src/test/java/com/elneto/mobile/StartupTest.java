package com.elneto.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import launcher.AppHarness;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void startsOnTheLocalRouteAndAnswersThePage() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            app.start();
            assertEquals(app.baseUrl(), app.loadedUrl());
            assertEquals("active", app.main.buildStartupState().getString("state"));
            app.settle(() -> !app.events("startup.stateDidChange").isEmpty(), 3000);
            assertFalse(app.events("startup.stateDidChange").isEmpty());
            JSONObject info = app.request("app", "getInfo", null, 3000);
            assertTrue(info.getBoolean("success"));
            assertEquals("android", info.getJSONObject("payload").getString("platform"));
        }
    }
}
