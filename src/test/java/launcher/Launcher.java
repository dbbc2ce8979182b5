package launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric, its host here, and plays the page's part (README, "Start").
 * -Dlauncher.page=FILE is served on 127.0.0.1 as the startup route (a small default page without it);
 * -Dlauncher.messages=FILE (or "-" for standard input) holds the page's bridge messages, one JSON object a line.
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
            app.start();
            System.out.println("startup state: " + app.main.buildStartupState());
            System.out.println("webview loaded: " + app.loadedUrl());
            String source = System.getProperty("launcher.messages");
            if (source == null || source.isEmpty()) {
                return;
            }
            BufferedReader reader = "-".equals(source)
                    ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                    : Files.newBufferedReader(new File(source).toPath(), StandardCharsets.UTF_8);
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    app.post(line.trim());
                    app.settle(() -> false, settleMs);
                }
            }
        }
    }
}
