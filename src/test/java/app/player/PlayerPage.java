package app.player;

import com.sun.net.httpserver.Headers;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import launcher.AppHarness;
import org.json.JSONArray;
import org.json.JSONObject;

/** The page's side of the player jobs: a served HLS playlist with two segments, and the executor's command envelope. */
final class PlayerPage {
    static final String PLAYLIST = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
            + "#EXTINF:10.0,\nseg0.ts\n#EXTINF:10.0,\nseg1.ts\n#EXT-X-ENDLIST\n";

    final AppHarness app;
    final List<String> served = new CopyOnWriteArrayList<>();
    final List<Headers> headers = new CopyOnWriteArrayList<>();
    private int commands;

    PlayerPage(AppHarness app) {
        this.app = app;
        byte[] playlist = AppHarness.utf8(PLAYLIST);
        app.server.createContext("/media/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            served.add(path);
            headers.add(exchange.getRequestHeaders());
            byte[] body = path.endsWith(".m3u8") ? playlist : new byte[]{0x47, 0x40, 0x00, 0x10};
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** The player session is process-wide; a test starts with none left by an earlier MainActivity. */
    static void clearSession() {
        NativePlayerSession.activePlayer = null;
        NativePlayerSession.playerProvider = null;
        NativePlayerSession.pendingOperation = null;
        NativePlayerSession.pendingPayload = null;
        NativePlayerSession.playerRef = new WeakReference<>(null);
    }

    String media(String name) {
        return app.baseUrl() + "media/" + name;
    }

    JSONObject command(String action) throws Exception {
        return new JSONObject().put("protocol", "elneto.playback-executor.v1").put("operation_id", "op-" + hashCode())
                .put("command_id", "c" + (++commands)).put("generation", 1).put("action", action);
    }

    JSONObject openPayload(String url) throws Exception {
        return command("open").put("url", url).put("title", "Show").put("headers", new JSONObject().put("X-Test", "h1"))
                .put("startTime", 5)
                .put("episodes", new JSONArray().put(new JSONObject().put("id", "e1").put("title", "E1"))
                        .put(new JSONObject().put("id", "e2").put("title", "E2")))
                .put("lines", new JSONArray().put(new JSONObject().put("id", "l1").put("name", "L1"))
                        .put(new JSONObject().put("id", "l2").put("name", "L2")))
                .put("selectedEpisodeId", "e1").put("selectedLineId", "l1");
    }

    /** The executor's result of a playback command. */
    JSONObject send(String action, JSONObject params) throws Exception {
        JSONObject response = app.request("playback", action, params, 20000);
        return response.getJSONObject("payload");
    }

    JSONObject state() throws Exception {
        return app.request("playback", "getNativePlayerState", null, 5000).getJSONObject("payload");
    }

    List<String> events() {
        List<String> names = new java.util.ArrayList<>();
        for (JSONObject event : app.events("playback.nativePlayerDidChange")) {
            names.add(event.optString("event"));
        }
        return names;
    }

    /** Waits for a data request of this kind other than the one with the given id, and returns it. */
    JSONObject awaitDataRequest(String kind, String notId) throws Exception {
        app.settle(() -> {
            JSONObject last = app.dataRequest(kind);
            return last != null && !last.optString("requestId").equals(notId);
        }, 3000);
        return app.dataRequest(kind);
    }

    /** The page's answer to a data request: the playback on success, else the error message 资源解析失败. */
    JSONObject answer(JSONObject request, boolean success, JSONObject playback) throws Exception {
        JSONObject reply = command("resolve_data_request").put("requestId", request.getString("requestId")).put("success", success);
        if (success) {
            reply.put("data", new JSONObject().put("playback", playback));
        } else {
            reply.put("error", new JSONObject().put("message", "资源解析失败"));
        }
        return send("resolveDataRequest", reply).getJSONObject("result");
    }

    /** Fails every request of this kind that the host still waits for. */
    void answerPending(NativePlayerHost host, String kind) throws Exception {
        for (JSONObject request : app.events("playback.nativeDataRequest")) {
            if (kind.equals(request.optString("kind")) && host.pendingDataRequests.containsKey(request.optString("requestId"))) {
                send("resolveDataRequest", command("resolve_data_request").put("requestId", request.getString("requestId"))
                        .put("success", false));
            }
        }
    }

    void settleUntilState(String state, long timeoutMs) throws Exception {
        settleUntil(now -> state.equals(now.optString("state")), timeoutMs);
    }

    /** Lets the app run until the player's state (getNativePlayerState) satisfies the condition or the time is up. */
    void settleUntil(java.util.function.Predicate<JSONObject> condition, long timeoutMs) throws Exception {
        app.settle(() -> {
            try {
                return condition.test(state());
            } catch (Exception e) {
                return false;
            }
        }, timeoutMs);
    }
}
