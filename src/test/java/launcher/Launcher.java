package launcher;

import android.webkit.CookieManager;
import android.webkit.PermissionRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric, its host here, and plays the page's and the user's part (README, "Start").
 * -Dlauncher.page=FILE is served on 127.0.0.1 as the startup route (a small default page without it);
 * -Dlauncher.messages=FILE (a named pipe for input typed as it goes) holds the input, a line each: a bridge message (a
 * JSON object), "tap LABEL" (a touch on the top screen's view with that text or content description), "back", or "look" (the top
 * screen is printed, as it is after each touch), or "cookie NAME=VALUE; ..." (the page sets a cookie, as its script
 * would), "offline" / "online" (the device loses or regains its network), or the page's own actions that the WebView
 * engine hands the app: "link URL", "fullscreen", "exit fullscreen", "microphone", "choose file", then "pick FILE" or
 * "pick none" (the file picker's answer); the engine's answers and each toast shown are printed.
 * -Delneto.startup.debugRoute=URL loads that route in place of the served page;
 * -Dlauncher.offline=true starts the device without a network; -Dlauncher.storage=DIR keeps the app's data folder there; -Dlauncher.diagnostics=true starts MainActivity with the
 * request to open the diagnostics screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        String pagePath = System.getProperty("launcher.page");
        byte[] page = pagePath == null || pagePath.isEmpty()
                ? AppHarness.utf8(AppHarness.DEFAULT_PAGE)
                : Files.readAllBytes(new File(pagePath).toPath());
        long settleMs = Long.getLong("launcher.settleMs", 1500L);
        try (AppHarness app = new AppHarness(page, true)) {
            app.online = !Boolean.getBoolean("launcher.offline");
            app.openDiagnostics = Boolean.getBoolean("launcher.diagnostics");
            app.route = System.getProperty("elneto.startup.debugRoute");
            app.start();
            System.out.println("startup state: " + app.main.buildStartupState());
            System.out.println("webview loaded: " + app.loadedUrl());
            String source = System.getProperty("launcher.messages");
            if (source == null || source.isEmpty()) {
                return;
            }
            // The input is read on a thread of its own, so that the device runs on (its clock, the app's timers) while the
            // next line is awaited.
            LinkedBlockingQueue<Optional<String>> input = new LinkedBlockingQueue<>();
            Thread reader = new Thread(() -> {
                try (BufferedReader lines = Files.newBufferedReader(new File(source).toPath(), StandardCharsets.UTF_8)) {
                    for (String line; (line = lines.readLine()) != null; ) {
                        input.add(Optional.of(line));
                    }
                } catch (IOException e) {
                    System.out.println("input: " + e);
                }
                input.add(Optional.empty());
            });
            reader.setDaemon(true);
            reader.start();
            while (true) {
                while (input.isEmpty()) {
                    app.settle(() -> !input.isEmpty(), 1000);
                }
                Optional<String> next = input.take();
                if (next.isEmpty()) {
                    break;
                }
                String line = next.get().trim();
                if (line.isEmpty()) {
                    continue;
                }
                int toasts = app.toasts.size();
                boolean touch = line.equals("back") || line.equals("look") || line.startsWith("tap ");
                boolean device = line.equals("offline") || line.equals("online");
                if (line.startsWith("{")) {
                    app.post(line);
                } else if (line.startsWith("cookie ") && app.loadedUrl() != null) {
                    // The page sets its cookie, as its script would.
                    CookieManager.getInstance().setCookie(app.loadedUrl(), line.substring(7).trim());
                } else if (touch) {
                    System.out.println("user: " + line);
                    if (line.equals("back")) {
                        app.back();
                    } else if (!line.equals("look") && !app.tap(line.substring(4).trim())) {
                        System.out.println("nothing to do for: " + line);
                    }
                } else {
                    System.out.println((device ? "device: " : line.startsWith("pick ") ? "user: " : "page: ") + line);
                    if (device) {
                        AppHarness.network(line.equals("online"));
                    } else if (line.startsWith("link ")) {
                        app.link(line.substring(5).trim());
                    } else if (line.equals("fullscreen")) {
                        app.fullscreen();
                    } else if (line.equals("exit fullscreen")) {
                        app.exitFullscreen();
                    } else if (line.equals("microphone") && app.loadedUrl() != null) {
                        app.permission(app.pageOrigin(), PermissionRequest.RESOURCE_AUDIO_CAPTURE);
                    } else if (line.equals("choose file")) {
                        app.chooseFile();
                    } else if (!(line.startsWith("pick ") && app.pick(line.equals("pick none") ? null : new File(line.substring(5).trim())))) {
                        System.out.println("nothing to do for: " + line);
                    }
                }
                app.settle(() -> false, settleMs);
                if (app.pagesLoaded()) {
                    app.settle(() -> false, settleMs);
                    System.out.println("webview loaded: " + app.loadedUrl());
                }
                if (touch) {
                    System.out.println(app.describe());
                }
                for (String toast : app.toasts.subList(toasts, app.toasts.size())) {
                    System.out.println("toast: " + toast);
                }
            }
        }
    }
}
