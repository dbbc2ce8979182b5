package app.dlna;

import java.util.function.Supplier;

import launcher.AppHarness;
import org.json.JSONObject;
import standin.dlna.Lan;
import standin.dlna.MediaRenderer;

/**
 * The cast jobs' surroundings: a stand-in renderer on the LAN (plugged in by the standin.dlna.renderers setting, fresh
 * for each test) and a media URL served on 127.0.0.1.
 */
final class CastHost {
    static final String DEVICE_ID = "11111111-2222-3333-4444-555555555555";
    static final String RENDERER_ID = "uuid:" + DEVICE_ID;

    private CastHost() {}

    static AppHarness start() throws Exception {
        System.setProperty(Lan.RENDERERS_PROPERTY, RENDERER_ID + "|Living Room|600");
        MediaRenderer plugged = Lan.find(RENDERER_ID);
        if (plugged == null || !plugged.received().isEmpty()) {
            // The LAN outlives one test in this JVM: a renderer that served an earlier test is replaced.
            Lan.reset();
            MediaRenderer fresh = new MediaRenderer(RENDERER_ID, "Living Room");
            fresh.setDurationSeconds(600);
            Lan.plug(fresh);
        }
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

    /** Discovery until the renderer is known. */
    static void discover(AppHarness app) throws Exception {
        app.request("cast", "startDiscovery", null, 3000);
        waitFor(app, () -> app.events("cast.devicesDidChange").stream()
                .anyMatch(state -> state.optJSONArray("devices") != null && state.optJSONArray("devices").length() > 0), 1000);
    }

    /** Discovery until the renderer is known, then a connection to it; returns the connect payload. */
    static JSONObject connect(AppHarness app) throws Exception {
        discover(app);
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

    /** Lets the app run until the condition holds, for up to deviceMs of device time and then some for other threads. */
    static boolean waitFor(AppHarness app, Supplier<Boolean> condition, long deviceMs) throws Exception {
        app.settle(condition, deviceMs + 3000);
        return condition.get();
    }

    static String mediaUrl(AppHarness app) {
        return app.baseUrl() + "media/movie.mp4";
    }
}
