/*
 * Follows the offline recovery screen through its buttons. With no network at start the app shows
 * that screen, and retry and a route button are both refused while still offline. Once the network
 * returns, a retry sends the user back to the existing MainActivity, which loads the base URL.
 * Opened with the no-available-route reason, the screen offers a route button that makes
 * MainActivity load StartupConfig's second route, and a button that opens the download manager.
 */
package com.elneto.mobile.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.startup.StartupConfig;

import com.baipiaozhe.R;
import com.elneto.mobile.MainActivity;
import com.elneto.mobile.download.NativeDownloadManagerActivity;

import java.time.Duration;
import java.util.List;

import launcher.AppHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class OfflineRecoveryJobTest {
    /** Offline at start: the recovery screen; retry and a route button (offline, then online), and the download manager. */
    @Test
    public void recoveryScreenRetriesSwitchesRouteAndOpensDownloads() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            // Set before start so the very first startup check sees no network.
            app.online = false;
            app.start();
            OfflineRecoveryActivity screen = (OfflineRecoveryActivity) app.top();
            assertEquals("网络不可用", ((TextView) screen.findViewById(R.id.offlineTitle)).getText().toString());

            assertTrue(app.tap("重试"));
            // A retry while offline keeps the screen open and only changes its description.
            assertTrue(screen.description.getText().toString().startsWith("当前仍无网络"));
            assertTrue(app.tap("回家线路2"));
            // The condition never holds, so settle just spends its 100 ms, giving the toast time
            // to be posted.
            app.settle(() -> false, 100);
            assertEquals(List.of("当前无网络，暂时不能切换线路"), app.toasts);
            assertSame(screen, app.top());

            AppHarness.network(true);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            assertTrue(app.tap("重试"));
            app.settle(() -> app.baseUrl().equals(app.loadedUrl()), 5000);
            Intent back = app.startedActivities.get(app.startedActivities.size() - 1);
            assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
            assertTrue(back.getBooleanExtra("elneto.startup.retry", false));
            // CLEAR_TOP with SINGLE_TOP brings the existing MainActivity forward with the retry
            // extra instead of creating a second one, which is why app.main is the same instance
            // afterwards.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
            assertTrue(screen.isDestroyed());
            assertSame(app.main, app.top());
            assertEquals(app.baseUrl(), app.loadedUrl());

            // With no route left the screen offers the others; a route button loads that route.
            app.main.startActivity(new Intent(app.main, OfflineRecoveryActivity.class)
                    .putExtra("elneto.offline.reason", "no_available_route"));
            app.settle(() -> app.top() instanceof OfflineRecoveryActivity, 3000);
            OfflineRecoveryActivity routes = (OfflineRecoveryActivity) app.top();
            assertEquals("线路暂不可用", ((TextView) routes.findViewById(R.id.offlineTitle)).getText().toString());
            assertTrue(app.tap("回家线路2"));
            // The second route button maps to index 1 of StartupConfig.routes, which is sent as
            // the routeIndex extra.
            String second = StartupConfig.routes.get(1).url;
            app.settle(() -> second.equals(app.main.currentRoute.url), 5000);
            assertEquals(1, app.startedActivities.get(app.startedActivities.size() - 1).getIntExtra("elneto.startup.routeIndex", -1));
            assertEquals(second, app.main.currentRoute.url);

            app.main.startActivity(new Intent(app.main, OfflineRecoveryActivity.class)
                    .putExtra("elneto.offline.reason", "no_available_route"));
            app.settle(() -> app.top() instanceof OfflineRecoveryActivity, 3000);
            assertTrue(app.tap("下载管理"));
            app.settle(() -> app.top() instanceof NativeDownloadManagerActivity, 3000);
            assertTrue(app.top() instanceof NativeDownloadManagerActivity);
        }
    }
}
