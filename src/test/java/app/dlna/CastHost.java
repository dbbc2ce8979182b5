package app.dlna;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.android.cast.dlna.dmc.DLNACastService;

import java.time.Duration;
import java.util.function.Supplier;

import launcher.AppHarness;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import standin.dlna.Lan;
import standin.dlna.MediaRenderer;

/**
 * The host's part for the cast jobs: a stand-in renderer on the LAN (plugged in by the standin.dlna.renderers setting,
 * fresh for each test), the UPnP service that binding DLNACastService finds, a media URL served on 127.0.0.1, and the
 * device clock moving on while the app polls.
 */
final class CastHost {
    static final String DEVICE_ID = "11111111-2222-3333-4444-555555555555";
    static final String RENDERER_ID = "uuid:" + DEVICE_ID;

    private CastHost() {}

    static AppHarness start() throws Exception {
        System.setProperty(Lan.RENDERERS_PROPERTY, RENDERER_ID + "|Living Room|600");
        Application application = RuntimeEnvironment.getApplication();
        DLNACastService service = Robolectric.buildService(DLNACastService.class).create().get();
        MediaRenderer plugged = Lan.find(RENDERER_ID);
        if (plugged == null || !plugged.received().isEmpty()) {
            // The LAN outlives one test in this JVM: a renderer that served an earlier test is replaced, and the UPnP
            // service is made after it so that its registry learns the renderer from the app's search.
            Lan.reset();
            MediaRenderer fresh = new MediaRenderer(RENDERER_ID, "Living Room");
            fresh.setDurationSeconds(600);
            Lan.plug(fresh);
            service = Robolectric.buildService(DLNACastService.class).create().get();
        }
        ComponentName name = new ComponentName(application, DLNACastService.class);
        IBinder binder = service.onBind(new Intent().setComponent(name));
        shadowOf(application).setComponentNameAndServiceForBindService(name, binder);
        AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false);
        byte[] media = new byte[4096];
        app.server.createContext("/media/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, media.length);
            exchange.getResponseBody().write(media);
            exchange.close();
        });
        app.start();
        // A cast session left by an earlier test in this JVM ends, and with it the binding to an earlier service; the
        // devices it found are forgotten, as in a new process.
        app.request("cast", "disconnect", new JSONObject().put("restoreLocal", false), 3000);
        app.scripts.clear();
        DlnaCastController.devicesById.clear();
        return app;
    }

    static MediaRenderer renderer() {
        return Lan.find(RENDERER_ID);
    }

    /** Discovery until the renderer is known, then a connection to it; returns the connect payload. */
    static JSONObject connect(AppHarness app) throws Exception {
        app.request("cast", "startDiscovery", null, 3000);
        waitFor(app, () -> app.events("cast.devicesDidChange").stream()
                .anyMatch(state -> state.optJSONArray("devices") != null && state.optJSONArray("devices").length() > 0), 1000);
        return app.request("cast", "connect", new JSONObject().put("deviceId", DEVICE_ID), 3000).getJSONObject("payload");
    }

    /** Connects and casts the served media; returns once the app reports casting with a duration. */
    static JSONObject play(AppHarness app, JSONObject extra) throws Exception {
        connect(app);
        JSONObject params = new JSONObject().put("deviceId", DEVICE_ID).put("url", mediaUrl(app)).put("title", "Movie")
                .put("mediaKind", "mp4").put("commandId", "play-1");
        for (java.util.Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, extra.get(key));
        }
        JSONObject played = app.request("cast", "play", params, 3000);
        waitFor(app, () -> "casting".equals(state(app).optString("status")) && !state(app).isNull("duration"), 5000);
        return played;
    }

    static JSONObject state(AppHarness app) {
        return DlnaCastController.state();
    }

    /**
     * Lets the app run until the condition holds: the main looper's due tasks run (and the renderer's replies come back
     * from the control point's thread), and the device clock moves on by 100 ms steps up to deviceMs.
     */
    static boolean waitFor(AppHarness app, Supplier<Boolean> condition, long deviceMs) throws Exception {
        for (long spent = 0; ; spent += 100) {
            app.settle(condition, 40);
            if (condition.get()) {
                return true;
            }
            if (spent >= deviceMs) {
                // Replies from other threads get real time too, however slow the machine.
                app.settle(condition, 3000);
                return condition.get();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        }
    }

    static String mediaUrl(AppHarness app) {
        return app.baseUrl() + "media/movie.mp4";
    }
}
