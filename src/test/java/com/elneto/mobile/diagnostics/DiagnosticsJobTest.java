/*
 * Runs the diagnostics path end to end. Startup and page events go into the diagnostic log, and a
 * diagnostics intent on MainActivity opens the diagnostics screen, whose action row clears,
 * copies, shares and closes the report. The test checks that values in logged fields are redacted.
 * It also checks that the log rotates into a previous file past its size limit while the report
 * keeps line order. Finally, the installed crash reporter must record an uncaught exception and
 * pass it on to the handler it was given.
 */
package com.elneto.mobile.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.diagnostics.CrashReporter;
import app.diagnostics.DiagnosticLog;
import kotlin.Pair;

import com.elneto.mobile.MainActivity;

import java.io.File;
import java.util.Arrays;

import launcher.AppHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsJobTest {
    /**
     * Reads the report exactly as the screen shows it, so the assertions see what the user sees.
     */
    static String report(AppDiagnosticsActivity screen) {
        return screen.reportView.getText().toString();
    }

    /** The startup's events in the log (redacted, rotated), the diagnostics screen with clear/copy/share/close, a crash. */
    @Test
    public void eventsAreLoggedShownClearedCopiedSharedAndCrashesRecorded() throws Exception {
        try (AppHarness app = new AppHarness(AppHarness.utf8(AppHarness.DEFAULT_PAGE), false)) {
            app.start();
            MainActivity main = app.main;
            // The token, the query code and the bearer value must stay out of the report while the
            // event name and the host stay visible.
            DiagnosticLog.logWarning("page_login", new Pair("session_token", "tok-123"),
                    new Pair("next", "https://login.example/cb?code=abc"), new Pair("auth", "Bearer abc.def.ghi"));

            // Delivered through onNewIntent, as a running MainActivity receives it, rather than by
            // starting a new activity.
            main.onNewIntent(new Intent(main, MainActivity.class).putExtra("elneto.diagnostics.open", true));
            app.settle(() -> app.activities.stream().anyMatch(a -> a instanceof AppDiagnosticsActivity), 2000);
            AppDiagnosticsActivity screen = (AppDiagnosticsActivity) app.activities.stream()
                    .filter(a -> a instanceof AppDiagnosticsActivity).findFirst().get();
            String shown = report(screen);
            assertTrue(shown.contains("main_activity_created"));
            assertTrue(shown.contains("startup_active"));
            assertTrue(shown.contains("page_login"));
            assertTrue(shown.contains("login.example"));
            assertFalse(shown.contains("tok-123") || shown.contains("code=abc") || shown.contains("abc.def.ghi"));
            // The startup URL must never appear followed by a query string either.
            assertFalse(shown.contains(app.baseUrl() + "?"));

            // The action row is the second child of the report view's grandparent; its buttons by
            // position are 0 clear, 1 copy, 2 share, 3 close.
            LinearLayout actions = (LinearLayout) ((ViewGroup) screen.reportView.getParent().getParent()).getChildAt(1);
            actions.getChildAt(1).performClick();
            ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
            assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("page_login"));

            actions.getChildAt(2).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("page_login"));

            // Clearing empties the log and then writes its own marker, so the report is not blank
            // afterwards.
            actions.getChildAt(0).performClick();
            assertFalse(report(screen).contains("page_login"));
            assertTrue(report(screen).contains("diagnostics_cleared"));

            // Rotation: past 192 KiB the log moves to the previous file, which the report still reads first.
            char[] filler = new char[1000];
            Arrays.fill(filler, 'x');
            // Each line is at least 1,006 characters (line, index, space, 1,000 x), so 200 lines
            // come to roughly 200 KB. That is past 196,608 bytes (192 KiB) and forces at least one
            // rotation.
            for (int i = 0; i < 200; i++) {
                DiagnosticLog.writeLine("line" + i + " " + new String(filler));
            }
            File directory = new File(RuntimeEnvironment.getApplication().getFilesDir(), "diagnostics");
            assertTrue(new File(directory, "app-diagnostics.previous.log").isFile());
            assertTrue(new File(directory, "app-diagnostics.log").length() < 196_608L);
            String rotated = DiagnosticLog.buildReport();
            // line0 lands in the rotated file and line199 in the current one, so this order holds
            // only if the previous file comes first in the report.
            assertTrue(rotated.indexOf("line0 ") < rotated.indexOf("line199 "));

            Thread.UncaughtExceptionHandler[] passedOn = {null};
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
            // The lambda is the earlier handler the reporter is given; it sets passedOn when
            // called, which shows the crash was passed on.
            new CrashReporter((thread, error) -> passedOn[0] = (thread1, e) -> { })
                    .uncaughtException(new Thread("player-worker"), new IllegalStateException("boom"));
            assertTrue(passedOn[0] != null);
            String crashed = DiagnosticLog.buildReport();
            assertTrue(crashed.contains("uncaught_exception"));
            assertTrue(crashed.contains("player-worker"));
            assertTrue(crashed.contains("java.lang.IllegalStateException"));

            // Close ends the screen only; the same MainActivity instance stays the harness's main.
            actions.getChildAt(3).performClick();
            assertTrue(screen.isFinishing());
            assertSame(main, app.main);
        }
    }
}
