/*
 * Runs the buttons of the diagnostics screen, with each instance carrying the activity and a kind
 * chosen at construction. Clearing, copying and sharing all go through DiagnosticLog, and clearing
 * takes its lock so deletion cannot interleave with a write or rotation.
 */
package app.diagnostics;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import app.dlna.PollingTask;

import kotlin.Unit;

import com.elneto.mobile.diagnostics.AppDiagnosticsActivity;

import errors.ErrorReporter;


import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.concurrent.TimeUnit;
import kotlin.io.FilesKt;

/**
 * Function0 for the diagnostics screen. Kind 0 clears the logs, 1 copies the report, 2 shares it, and
 * any other kind closes the activity.
 */
public final class DiagnosticsAction implements Function0 {
    public final int kind;
    public final AppDiagnosticsActivity activity;

    public DiagnosticsAction(AppDiagnosticsActivity appDiagnosticsActivity, int n) {
        this.kind = n;
        this.activity = appDiagnosticsActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AppDiagnosticsActivity appDiagnosticsActivity = this.activity;
                try {
                    // Waits up to one second for writes already queued, so they land before the
                    // deletion instead of recreating the file afterwards; a timeout is swallowed.
                    DiagnosticLog.executor.submit(new PollingTask(2)).get(1L, TimeUnit.SECONDS);
                } catch (Throwable t) {
                    ErrorReporter.createFailure(t);
                }
                // Deletes both files under the log lock, so writeLine cannot rotate one into place
                // mid-delete; with no context or files directory nothing is removed.
                synchronized (DiagnosticLog.lock) {
                    Context context = DiagnosticLog.appContext;
                    if (context != null) {
                        File filesDir = context.getFilesDir();
                        if (filesDir != null) {
                            File directory = FilesKt.resolve(filesDir, "diagnostics");
                            FilesKt.resolve(directory, "app-diagnostics.log").delete();
                            FilesKt.resolve(directory, "app-diagnostics.previous.log").delete();
                        }
                    }
                }
                // Queued before buildReport, whose own wait on the same single-thread executor
                // lets this line appear as the first entry of the new report.
                DiagnosticLog.logInfo("diagnostics_cleared");
                TextView textView = appDiagnosticsActivity.reportView;
                textView.setText(DiagnosticLog.buildReport());
                break;
            }
            case 1: {
                Context context = this.activity;
                ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
                // Builds the full report and places it on the clipboard as plain text, then
                // confirms with a short toast.
                clipboard.setPrimaryClip(ClipData.newPlainText("AI Movie diagnostics", DiagnosticLog.buildReport()));
                Toast.makeText(context, "\u8bca\u65ad\u65e5\u5fd7\u5df2\u590d\u5236", Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                AppDiagnosticsActivity appDiagnosticsActivity = this.activity;
                // Shares the report as plain text through a system chooser, with a fixed subject
                // line.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "\u641c\u5267AI \u539f\u751f\u8bca\u65ad");
                intent.putExtra("android.intent.extra.TEXT", DiagnosticLog.buildReport());
                appDiagnosticsActivity.startActivity(Intent.createChooser(intent, "\u5206\u4eab\u8bca\u65ad\u65e5\u5fd7"));
                break;
            }
            default: {
                Activity activity = this.activity;
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
