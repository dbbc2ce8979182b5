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

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start: runs the app under Robolectric, its host here, and plays the page's part.
 * -Dlauncher.page=FILE is served on 127.0.0.1 as the startup route (a small default page without it);
 * -Dlauncher.messages=FILE (or "-" for standard input) holds the page's bridge messages, one JSON object a line.
 * Prints the startup state, the URL the WebView loaded, every script the app sends to the page, and each
 * activity that the app starts (which is then started).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final List<Activity> activities = new ArrayList<>();
    private String lastScript;

    @Test
    public void start() throws Exception {
        String pagePath = System.getProperty("launcher.page");
        byte[] page = pagePath == null || pagePath.isEmpty()
                ? "<!doctype html><html><body>ElneTo</body></html>".getBytes(StandardCharsets.UTF_8)
                : Files.readAllBytes(new File(pagePath).toPath());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            System.setProperty("elneto.startup.debugRoute", "http://localhost:" + server.getAddress().getPort() + "/");
            // The device is online over Wi-Fi.
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            activities.add(main);
            settle(main);
            pageLoaded(main.webView);
            settle(main);
            System.out.println("startup state: " + main.buildStartupState());
            System.out.println("webview loaded: " + (main.webView == null ? null : shadowOf(main.webView).getLastLoadedUrl()));
            for (String message : readMessages()) {
                System.out.println("page -> app: " + message);
                Object bridge = shadowOf(main.webView).getJavascriptInterface("ElneToAndroidBridge");
                Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
                postMessage.setAccessible(true);
                postMessage.invoke(bridge, message);
                settle(main);
            }
        } finally {
            server.stop(0);
        }
    }

    /** What the WebView engine does once the page is in: the client hears the page start and finish. */
    private void pageLoaded(WebView webView) {
        String url = webView == null ? null : shadowOf(webView).getLastLoadedUrl();
        if (url != null) {
            shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        }
    }

    private List<String> readMessages() throws Exception {
        String source = System.getProperty("launcher.messages");
        List<String> lines = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            return lines;
        }
        BufferedReader reader = "-".equals(source)
                ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                : Files.newBufferedReader(new File(source).toPath(), StandardCharsets.UTF_8);
        for (String line; (line = reader.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    /** Runs the main looper task by task for a while, so that work from background threads arrives too. */
    private void settle(MainActivity main) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + Long.getLong("launcher.settleMs", 1500L);
        while (System.currentTimeMillis() < end) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                Thread.sleep(10);
            }
            report(main.webView);
            follow();
        }
    }

    private void report(WebView webView) {
        String script = webView == null ? null : shadowOf(webView).getLastEvaluatedJavascript();
        if (script != null && script != lastScript) {
            lastScript = script;
            System.out.println("app -> page: " + script);
        }
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + intent + " extras=" + intent.getExtras());
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activities.add(Robolectric.buildActivity(type, intent).setup().get());
            } catch (Exception e) {
                System.out.println("could not start " + intent.getComponent() + ": " + e);
            }
        }
    }
}
