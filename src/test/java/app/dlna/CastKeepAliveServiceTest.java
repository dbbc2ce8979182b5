/*
 * Follows the cast keep-alive foreground service through one cast. Playing asks Android to start
 * the service with the title and device name. The service then holds a wake lock and shows its
 * notification. A pause reaches the service without a second start. After a stop, the service
 * schedules its own stop, which runs once device time passes the grace period.
 */
package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.elneto.mobile.cast.DlnaCastForegroundService;

import java.time.Duration;

import launcher.AppHarness;
import launcher.HostServices;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class CastKeepAliveServiceTest {
    /** The keep-alive service starts while casting, shows its notification, and stops after the cast ends. */
    @Test
    public void keepAliveServiceRunsWhileCastingAndStopsAfter() throws Exception {
        try (AppHarness app = CastHost.start()) {
            Application application = RuntimeEnvironment.getApplication();
            CastHost.play(app, new JSONObject());

            Intent start = keepAliveStart(application);
            assertNotNull(start);
            assertEquals("Movie", start.getStringExtra("title"));
            assertEquals("Living Room", start.getStringExtra("device_name"));
            // Android creates the started service and delivers the intent.
            assertTrue(CastHost.waitFor(app, () -> HostServices.running(DlnaCastForegroundService.class) != null, 1000));
            DlnaCastForegroundService service = HostServices.running(DlnaCastForegroundService.class);
            // The lock is checked with a wait, which allows it to be taken after the service is
            // already running.
            assertTrue(CastHost.waitFor(app, service.wakeLock::isHeld, 1000));
            ShadowService shadow = shadowOf(service);
            assertEquals(DlnaCastForegroundService.NOTIFICATION_ID, shadow.getLastForegroundNotificationId());
            Notification notification = shadow.getLastForegroundNotification();
            assertEquals("Movie", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("正在投屏到 Living Room", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // While casting, a new state reaches the running service and no second start is asked for.
            app.request("cast", "pause", new JSONObject().put("commandId", "pause-1"), 3000);
            assertTrue(CastHost.waitFor(app, () -> "paused".equals(CastHost.state(app).optString("status")), 1000));
            // Null means no keep-alive start was queued after the first call drained the queue.
            assertEquals(null, keepAliveStart(application));
            assertFalse(shadow.isStoppedBySelf());

            app.request("cast", "stop", new JSONObject().put("commandId", "stop-1"), 3000);
            assertTrue(CastHost.waitFor(app, () -> !CastHost.state(app).optBoolean("remotePlaybackActive"), 3000));
            // After the stop, the service posts stopTask on its handler instead of stopping at
            // once, so it is still running here.
            assertTrue(CastHost.waitFor(app, () -> service.handler.hasCallbacks(service.stopTask), 3000));
            assertFalse(shadow.isStoppedBySelf());
            // It stops itself once the grace period has passed, and the system destroys it; a state published
            // after the stop (the local restore's timeout, which the page here does not answer) starts it again.
            assertTrue(CastHost.waitFor(app, () -> {
                // Each check moves the system clock by a tenth of GRACE_MS, so about ten checks
                // cover the grace period.
                ShadowSystemClock.advanceBy(Duration.ofMillis(DlnaCastForegroundService.GRACE_MS / 10));
                return HostServices.running(DlnaCastForegroundService.class) == null;
            }, 5000));
            assertTrue(shadow.isStoppedBySelf());
            assertTrue(shadow.isForegroundStopped());
            assertFalse(service.wakeLock.isHeld());
        }
    }

    /**
     * Drains every queued start of a service and returns the last one with ACTION_KEEP_ALIVE, or
     * null. Because the other starts are consumed as well, a later call sees only starts made
     * after this one.
     */
    private static Intent keepAliveStart(Application application) {
        Intent found = null;
        for (Intent intent; (intent = shadowOf(application).getNextStartedService()) != null; ) {
            if (DlnaCastForegroundService.ACTION_KEEP_ALIVE.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }
}
