package com.elneto.mobile.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.startup.StartupConfig;

import com.baipiaozhe.R;
import com.elneto.mobile.MainActivity;
import com.elneto.mobile.download.NativeDownloadManagerActivity;

import java.time.Duration;

import launcher.AppHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class OfflineRecoveryJobTest {
    static void network(boolean online) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Offline at start: the recovery screen; retry (offline, then online), a route button and the download manager. */
    @Test
    public void recoveryScreenRetriesSwitchesRouteAndOpensDownloads() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            System.setProperty("elneto.startup.debugRoute", app.baseUrl());
            network(false);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            app.main = main;
            app.settle(() -> app.activities.stream().anyMatch(a -> a instanceof OfflineRecoveryActivity), 3000);
            OfflineRecoveryActivity screen = (OfflineRecoveryActivity) app.activities.stream()
                    .filter(a -> a instanceof OfflineRecoveryActivity).findFirst().get();
            assertEquals("网络不可用", ((TextView) screen.findViewById(R.id.offlineTitle)).getText().toString());
            TextView retry = (TextView) screen.primaryActions.getChildAt(0);

            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            retry.performClick();
            assertTrue(screen.description.getText().toString().startsWith("当前仍无网络"));
            assertNull(shadowOf(screen).getNextStartedActivity());

            network(true);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            retry.performClick();
            Intent back = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
            assertTrue(back.getBooleanExtra("elneto.startup.retry", false));
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
            assertTrue(screen.isFinishing());
            main.onNewIntent(back);
            app.settle(() -> app.baseUrl().equals(app.loadedUrl()), 5000);
            assertEquals(app.baseUrl(), app.loadedUrl());

            OfflineRecoveryActivity routes = Robolectric.buildActivity(OfflineRecoveryActivity.class,
                    new Intent(main, OfflineRecoveryActivity.class).putExtra("elneto.offline.reason", "no_available_route"))
                    .setup().get();
            assertEquals("线路暂不可用", ((TextView) routes.findViewById(R.id.offlineTitle)).getText().toString());
            ((LinearLayout) routes.secondaryActions.getChildAt(0)).getChildAt(1).performClick();
            Intent route = shadowOf(routes).getNextStartedActivity();
            assertEquals(1, route.getIntExtra("elneto.startup.routeIndex", -1));
            main.onNewIntent(route);
            String second = StartupConfig.routes.get(1).url;
            app.settle(() -> second.equals(main.currentRoute.url), 5000);
            assertEquals(second, main.currentRoute.url);

            routes.primaryActions.getChildAt(1).performClick();
            assertEquals(NativeDownloadManagerActivity.class.getName(),
                    shadowOf(routes).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
