/*
 * Uncaught-exception handler that records a one-line crash summary in the diagnostics log, then
 * hands the crash to the handler it wraps, or ends the process when there is none.
 */
package app.diagnostics;

import android.os.Process;

import app.factory.BoundedBuffer;

import kotlin.Pair;


import collections.CollectionOps;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class CrashReporter
        implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler default2;

    public CrashReporter(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.default2 = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Caps the frames at the first 24: a 30-frame trace keeps frames 0 to 23, while a trace of
        // 24 or fewer is used as it is.
        List frames = 24 >= stackTrace.length
                ? ArraysKt.asList(stackTrace)
                : ArraysKt.toList(ArraysKt.copyOfRange(stackTrace, 0, 24));
        Pair[] details = new Pair[3];
        details[0] = new Pair("thread", thread.getName());
        details[1] = new Pair("type", throwable.getClass().getName());
        details[2] = new Pair("frames", CollectionOps.joinToString(frames, "|", null, null, new BoundedBuffer(11), 30));
        // Writes directly on the crashing thread instead of queuing on the diagnostics executor,
        // so the line reaches the file before the process goes away.
        DiagnosticLog.writeLine(DiagnosticLog.formatLine("E", "uncaught_exception", details));
        Thread.UncaughtExceptionHandler previous = this.default2;
        // Without a wrapped handler the process is killed and exit code 10 is requested; the throw
        // runs only if exit ever returns.
        if (previous == null) {
            Process.killProcess(Process.myPid());
            System.exit(10);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
        previous.uncaughtException(thread, throwable);
    }
}
