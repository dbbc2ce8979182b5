package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.webkit.WebView;

import com.elneto.mobile.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The host's part, for the launcher and the tests: a page server on 127.0.0.1 that the startup route points at, an
 * online device, MainActivity started from the manifest, the WebView engine's page callbacks, the page's bridge
 * messages, and a record of every script the app sends to the page (RecordingWebView) and every activity it starts (which is started).
 */
public final class AppHarness implements AutoCloseable {
    public static final String DEFAULT_PAGE = "<!doctype html><html><body>ElneTo</body></html>";

    public final HttpServer server;
    public final List<String> scripts = new ArrayList<>();
    public final List<Intent> startedActivities = new ArrayList<>();
    public final List<Activity> activities = new ArrayList<>();
    public MainActivity main;
    private int recorded;
    private boolean echo;

    public AppHarness(byte[] page, boolean echo) throws Exception {
        this.echo = echo;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Starts the app on an online device with the startup route at the page server, and lets the page load. */
    public AppHarness start() throws Exception {
        System.setProperty("elneto.startup.debugRoute", baseUrl());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activities.add(main);
        settle(until(() -> loadedUrl() != null), 5000);
        pageLoaded();
        settle(() -> false, 300);
        return this;
    }

    public String loadedUrl() {
        return main.webView == null ? null : shadowOf(main.webView).getLastLoadedUrl();
    }

    /** What the WebView engine does once the page is in: the client hears the page start and finish. */
    public void pageLoaded() {
        WebView webView = main.webView;
        String url = loadedUrl();
        if (url != null) {
            shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        }
    }

    /** Hands one message to the app as the page's ElneToAndroidBridge.postMessage would. */
    public void post(String message) throws Exception {
        if (echo) {
            System.out.println("page -> app: " + message);
        }
        Object bridge = shadowOf(main.webView).getJavascriptInterface("ElneToAndroidBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, message);
    }

    /** Posts a request and waits for its response; returns null when none comes. */
    public JSONObject request(String module, String action, JSONObject params, long timeoutMs) throws Exception {
        String id = "r" + System.nanoTime();
        post(new JSONObject().put("protocolVersion", 2).put("requestId", id).put("module", module)
                .put("action", action).put("params", params == null ? new JSONObject() : params).toString());
        settle(() -> response(id) != null, timeoutMs);
        return response(id);
    }

    public JSONObject response(String requestId) {
        for (JSONObject detail : details("h5shell:native-response")) {
            if (requestId.equals(detail.optString("requestId"))) {
                return detail;
            }
        }
        return null;
    }

    public List<JSONObject> events(String name) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject detail : details("h5shell:native-event")) {
            if (name.equals(detail.optString("name"))) {
                found.add(detail.optJSONObject("payload"));
            }
        }
        return found;
    }

    /** The JSON details of the page events of this type that the app dispatched, in order. */
    public List<JSONObject> details(String type) {
        List<JSONObject> found = new ArrayList<>();
        String head = "new CustomEvent(\"" + type + "\",{detail:JSON.parse(";
        for (String script : scripts) {
            int at = script.indexOf(head);
            if (at < 0) {
                continue;
            }
            int from = at + head.length();
            int to = script.indexOf(")}", from);
            try {
                found.add(new JSONObject(new JSONArray("[" + script.substring(from, to) + "]").getString(0)));
            } catch (Exception unreadable) {
                // Not a dispatch script of this shape.
            }
        }
        return found;
    }

    public static Supplier<Boolean> until(Supplier<Boolean> condition) {
        return condition;
    }

    /** Runs the main looper task by task until the condition holds or the time is up. */
    public void settle(Supplier<Boolean> done, long timeoutMs) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end && !done.get()) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                Thread.sleep(5);
            }
            record();
        }
        record();
    }

    private void record() {
        WebView webView = main == null ? null : main.webView;
        List<String> evaluated = webView == null ? List.of() : ((RecordingWebView) Shadow.extract(webView)).evaluated;
        while (recorded < evaluated.size()) {
            String script = evaluated.get(recorded++);
            scripts.add(script);
            if (echo) {
                System.out.println("app -> page: " + script);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            startedActivities.add(intent);
            if (echo) {
                System.out.println("started: " + intent + " extras=" + intent.getExtras());
            }
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activities.add(Robolectric.buildActivity(type, intent).setup().get());
            } catch (Exception e) {
                System.out.println("could not start " + intent.getComponent() + ": " + e);
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
