package launcher;

import android.webkit.CookieManager;

import java.io.BufferedReader;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric, its host here, and plays the page's and the user's part (README, "Start").
 * -Dlauncher.page=FILE is served on 127.0.0.1 as the startup route (a small default page without it);
 * -Dlauncher.messages=FILE (a named pipe for input typed as it goes) holds the input, a line each: a bridge message (a
 * JSON object), "tap LABEL" (a touch on the top screen's view with that text or content description), "back", or "look" (the top
 * screen is printed, as it is after each touch), or "cookie NAME=VALUE; ..." (the page sets a cookie, as its script
 * would); -Delneto.startup.debugRoute=URL loads that route in place of the served page;
 * -Dlauncher.offline=true starts the device without a network; -Dlauncher.diagnostics=true starts MainActivity with the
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
            BufferedReader reader = Files.newBufferedReader(new File(source).toPath(), StandardCharsets.UTF_8);
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                boolean touch = !line.startsWith("{") && !line.startsWith("cookie ");
                if (line.startsWith("{")) {
                    app.post(line);
                } else if (!touch) {
                    // The page sets its cookie, as its script would.
                    CookieManager.getInstance().setCookie(app.loadedUrl(), line.substring(7).trim());
                } else {
                    System.out.println("user: " + line);
                    if (line.equals("back")) {
                        app.back();
                    } else if (!line.equals("look") && !(line.startsWith("tap ") && app.tap(line.substring(4).trim()))) {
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
            }
        }
    }
}
