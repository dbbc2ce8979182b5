/*
 * Keeps a two-file, size-rotated text log of diagnostic events under the app's files directory and
 * builds a shareable report from it. Callers format events with formatLine, which cleans keys and
 * redacts secrets, tokens and URL paths; logInfo and logWarning then queue the line on a single
 * background thread that calls writeLine. writeLine, buildReport and the log-clearing action all
 * take the same lock, so rotation, reads and deletion never overlap. buildReport first waits
 * briefly on the executor so queued lines land, then joins device details, system exit records and
 * the log text, trimmed to a size cap.
 */
package app.diagnostics;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;

import app.dlna.PollingTask;

import app.lang.Failure;

import kotlin.Pair;

import app.lang.Result;

import collections.CollectionOps;

import kotlin.collections.CollectionsKt;

import compat.ProcessExitReasons;

import errors.ErrorReporter;

import files.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.io.FilesKt;


public abstract class DiagnosticLog {
    /**
     * Stays null until assigned outside this class; while it is null, writeLine drops lines and
     * buildReport omits exit records and log text.
     */
    public static volatile Context appContext;
    public static volatile boolean initialized;
    /**
     * Guards every access to the two log files here, including rotation, reading and deletion.
     */
    public static final Object lock = new Object();
    /**
     * One worker runs queued writes one at a time in submission order, and its daemon thread does
     * not keep the process alive.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));

    /**
     * Formats on the calling thread, so the timestamp is the call time; only the file write is
     * deferred to the executor.
     */
    public static void logInfo(String event, Pair... details) {
        String formatted = formatLine("I", event, details);
        executor.execute(new DiagnosticsTask(formatted, 0));
    }

    /**
     * Differs from logInfo only in the level letter, since DiagnosticsTask kinds 0 and 1 both just
     * write the line.
     */
    public static void logWarning(String event, Pair... details) {
        String formatted = formatLine("W", event, details);
        executor.execute(new DiagnosticsTask(formatted, 1));
    }

    public static String buildReport() {
        try {
            // Because the executor has one thread, this task runs only after every write queued
            // before it, so the report sees those lines; a timeout after one second or any failure
            // is swallowed and the report is built anyway.
            executor.submit(new PollingTask(2)).get(1L, TimeUnit.SECONDS);
        } catch (Throwable t) {
            ErrorReporter.createFailure(t);
        }
        Context context = appContext;
        StringBuilder report = new StringBuilder();
        report.append("AI Movie 原生诊断\n");
        report.append("应用: 搜剧AI (com.example.dramasearch)\n");
        report.append("版本: 0.1.13 (14)\n");
        report.append("设备: " + Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        report.append('\n');
        report.append("生成: " + formatTimestamp(System.currentTimeMillis()));
        report.append("\n隐私: URL 仅保留主机名；Cookie、JWT、token、密码和授权头不会写入。\n");

        // Exit records are read only on API 30 and later, where ApplicationExitInfo exists, and
        // only when a context is set.
        if (context != null && Build.VERSION.SDK_INT >= 30) {
            ActivityManager activityManager = context.getSystemService(ActivityManager.class);
            if (activityManager != null) {
                Object result;
                try {
                    result = ProcessExitReasons.getHistoricalReasons(activityManager, context.getPackageName());
                } catch (Throwable t) {
                    result = ErrorReporter.createFailure(t);
                }
                // A failed lookup is treated as an empty list, which skips the whole section.
                Object reasons = result instanceof Failure ? CollectionsKt.emptyList() : result;
                if (!((List<?>) reasons).isEmpty()) {
                    report.append("\n--- 系统退出记录（最近 " + ((List<?>) reasons).size() + " 条）---");
                    report.append('\n');
                    for (Object exitInfoObj : (List<?>) reasons) {
                        ApplicationExitInfo exitInfo = (ApplicationExitInfo) exitInfoObj;
                        report.append(formatTimestamp(exitInfo.getTimestamp()));
                        report.append(" reason=");
                        String reasonStr;
                        switch (exitInfo.getReason()) {
                            case 3: reasonStr = "low_memory"; break;
                            case 4: reasonStr = "crash"; break;
                            case 5: reasonStr = "native_crash"; break;
                            case 6: reasonStr = "anr"; break;
                            case 7: reasonStr = "initialization_failure"; break;
                            case 8: reasonStr = "permission_change"; break;
                            case 9: reasonStr = "resource_usage"; break;
                            case 10: reasonStr = "user_requested"; break;
                            case 11: reasonStr = "user_stopped"; break;
                            case 12: reasonStr = "dependency_died"; break;
                            // Codes outside 3 to 12 are printed numerically, so a reason of 13
                            // appears as other_13.
                            default: reasonStr = "other_" + exitInfo.getReason();
                        }
                        report.append(reasonStr);
                        report.append(" importance=").append(exitInfo.getImportance());
                        report.append(" pss_kb=").append(exitInfo.getPss());
                        report.append(" rss_kb=").append(exitInfo.getRss());
                        if (Build.VERSION.SDK_INT >= 31) {
                            report.append(" status=").append(exitInfo.getStatus());
                        }
                        report.append('\n');
                    }
                }
            }
        }

        report.append("\n--- 最近原生日志 ---\n");
        String logContent = "";
        // Reading under the lock keeps writeLine from rotating or appending to the files between
        // the two reads.
        synchronized (lock) {
            StringBuilder logs = new StringBuilder();
            File directory;
            File files;
            if (context != null && (files = context.getFilesDir()) != null) {
                directory = FilesKt.resolve(files, "diagnostics");
            } else {
                directory = null;
            }

            File previousFile;
            // The previous file is read first, so the combined text runs from older to newer
            // lines.
            if (directory != null && (previousFile = FilesKt.resolve(directory, "app-diagnostics.previous.log")).isFile()) {
                logs.append(readLogFile(previousFile));
                logs.append('\n');
            }

            if (directory != null) {
                File file;
                if ((file = FilesKt.resolve(directory, "app-diagnostics.log")).isFile()) {
                    logs.append(readLogFile(file));
                    logs.append('\n');
                }
            }
            logContent = logs.toString();
        }

        // Keeps only the newest log text that fits into the report size limit.
        int budget = Math.max(0, 360_000 - report.length());
        // Worked example: with a 1,000-character header the budget is 359,000, so a
        // 400,000-character log is kept from index 41,000; a header of 360,000 or more leaves a
        // budget of zero and no log text.
        int length = logContent.length();
        return report + logContent.substring(length - Math.min(budget, length));
    }

    /**
     * Produces the timestamp, the level, the cleaned event name and the space-separated key=value
     * fields, each value reduced by the redaction rules before it is kept.
     */
    public static String formatLine(String level, String event, Pair[] details) {
        List<String> fields = new ArrayList<>();
        for (Pair detail : details) {
            String key = (String) detail.getFirst();
            Object value = detail.getSecond();
            String safeKey;
            // Pairs with a null value are dropped entirely rather than written with an empty
            // value.
            if (value == null) {
                safeKey = null;
            } else {
                Locale locale = Locale.US;
                String lower = key.toLowerCase(locale);
                StringBuilder sb = new StringBuilder();
                // Keeps only the letters, digits and underscores of the lowercased key, then at
                // most 32 characters, so Auth-Token becomes authtoken.
                for (int i = 0; i < lower.length(); i++) {
                    char ch = lower.charAt(i);
                    if (Character.isLetterOrDigit(ch) || ch == '_') {
                        sb.append(ch);
                    }
                }
                String cleanKey = StringsKt.take(sb.toString(), 32);
                // A key with nothing left after cleaning, such as one made only of punctuation,
                // drops the pair.
                if (!StringsKt.isBlank(cleanKey)) {
                    boolean sensitive = false;
                    for (String item : DiagnosticRedaction.sensitiveKeys) {
                        // Sensitive names match as substrings of the cleaned key, so authtoken
                        // hits token.
                        if (StringsKt.contains(cleanKey, item, false)) {
                            sensitive = true;
                            break;
                        }
                    }
                    boolean urlKey = false;
                    // The sensitive check wins, so a key such as token_url is fully redacted
                    // rather than reduced to its host.
                    if (!sensitive) {
                        for (String item : DiagnosticRedaction.urlKeys) {
                            if (StringsKt.contains(cleanKey, item, false)) {
                                urlKey = true;
                                break;
                            }
                        }
                    }
                    String redacted;
                    if (sensitive) {
                        redacted = "[redacted]";
                    } else if (urlKey) {
                        // For url, uri or endpoint keys the whole value becomes just its host,
                        // without the [url:...] wrapper used for URLs found inside other text.
                        redacted = DiagnosticRedaction.extractHost(value.toString());
                    } else {
                        String raw = value.toString();
                        Pattern urlPattern = DiagnosticRedaction.urlPattern.toPattern();
                        Pattern bearerPattern = DiagnosticRedaction.bearerPattern.toPattern();
                        Pattern jwtPattern = DiagnosticRedaction.jwtPattern.toPattern();
                        // Replaces every URL with its host only.
                        Matcher matcher = urlPattern.matcher(raw);
                        String replaced;
                        // Walks every match, copying the text between matches and replacing each
                        // URL with its bracketed host.
                        if (matcher.find(0)) {
                            int rawLength = raw.length();
                            StringBuilder urlFree = new StringBuilder(rawLength);
                            int position = 0;
                            boolean found;
                            do {
                                urlFree.append(raw, position, matcher.start());
                                urlFree.append("[url:" + DiagnosticRedaction.extractHost(matcher.group()) + "]");
                                position = matcher.end();
                                // After a zero-length match the next search starts one character
                                // later, so the loop cannot find the same empty match forever.
                                int next = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
                                found = next <= rawLength && matcher.find(next);
                            } while (position < rawLength && found);
                            // Copies the text after the last URL, which the loop itself does not
                            // append.
                            if (position < rawLength) {
                                urlFree.append(raw, position, rawLength);
                            }
                            replaced = urlFree.toString();
                        } else {
                            replaced = raw;
                        }
                        // Bearer tokens and JWT-shaped strings are masked after URL replacement,
                        // so any inside a URL have already been reduced along with it.
                        String tokenRedacted = bearerPattern.matcher(replaced).replaceAll("Bearer [redacted]");
                        String jwtRedacted = jwtPattern.matcher(tokenRedacted).replaceAll("[jwt:redacted]");
                        // Line breaks become spaces so each event stays on one log line; the value
                        // is then trimmed and cut to 180 characters.
                        String singleLine = StringsKt.replace(StringsKt.replace(jwtRedacted, '\n', ' ', false), '\r', ' ', false);
                        redacted = StringsKt.take(StringsKt.trim(singleLine).toString(), 180);
                    }
                    // A value that ends up empty is written as a dash, so the field still shows as
                    // key=-.
                    if (StringsKt.isBlank(redacted)) {
                        redacted = "-";
                    }
                    safeKey = cleanKey + "=" + redacted;
                } else {
                    safeKey = null;
                }
            }
            if (safeKey != null) {
                fields.add(safeKey);
            }
        }

        String joined = CollectionOps.joinToString(fields, " ", null, null, null, 62);
        Locale locale = Locale.US;
        String lowerEvent = event.toLowerCase(locale);
        ArrayList<Character> cleanEvent = new ArrayList<>(lowerEvent.length());
        for (int i = 0; i < lowerEvent.length(); i++) {
            char ch = lowerEvent.charAt(i);
            // Event characters other than letters, digits, underscore and hyphen become
            // underscores: Play Start! becomes play_start_, and trimming the outer underscores
            // leaves play_start, capped at 64 characters.
            if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '-') {
                ch = '_';
            }
            cleanEvent.add(ch);
        }
        String safeEvent = StringsKt.take(StringsKt.trim(CollectionOps.joinToString(cleanEvent, "", null, null, null, 62), new char[]{'_'}), 64);
        // An event with nothing left after cleaning, such as !!!, is logged as unknown.
        if (StringsKt.isBlank(safeEvent)) {
            safeEvent = "unknown";
        }

        StringBuilder line = new StringBuilder();
        line.append(formatTimestamp(System.currentTimeMillis()));
        line.append(" ");
        line.append(level);
        line.append(" ");
        line.append(safeEvent);
        // With no kept fields the line ends after the event name, with no trailing space.
        if (!StringsKt.isBlank(joined)) {
            line.append(" ");
            line.append(joined);
        }
        return line.toString();
    }

    /**
     * Appends one line to the current log, rotating first when the file has grown too large. It
     * runs on the executor for logInfo and logWarning and directly for crash reports, and errors
     * are swallowed so logging does not throw to the caller.
     */
    public static void writeLine(String line) {
        Context context = appContext;
        // Lines written before a context is set are lost, not buffered.
        if (context == null) return;
        synchronized (lock) {
            try {
                File directory = FilesKt.resolve(context.getFilesDir(), "diagnostics");
                directory.mkdirs();
                File logFile = FilesKt.resolve(directory, "app-diagnostics.log");
                // At 196,608 bytes (192 KiB) the current file becomes the previous one, so disk
                // use stays near two files of that size; the old previous file is deleted first to
                // free the rename target.
                if (logFile.length() >= 196_608L) {
                    File previousFile = FilesKt.resolve(directory, "app-diagnostics.previous.log");
                    previousFile.delete();
                    logFile.renameTo(previousFile);
                }
                // Opened in append mode so the earlier lines in the current file are kept.
                FileOutputStream stream = new FileOutputStream(logFile, true);
                try {
                    FileUtils.writeText(stream, line + "\n", Charsets.UTF_8);
                } catch (Throwable writeError) {
                    com.bumptech.glide.c_2.h(stream, writeError);
                    throw writeError;
                }
                stream.close();
            } catch (Throwable t) {
                ErrorReporter.createFailure(t);
            }
        }
    }

    /**
     * Returns the file text as UTF-8, or a short bracketed placeholder naming the exception's
     * simple class name when reading fails, so one unreadable file does not abort the report.
     */
    public static String readLogFile(File file) {
        Object result;
        try {
            result = FilesKt.readText(file, Charsets.UTF_8);
        } catch (Throwable t) {
            result = ErrorReporter.createFailure(t);
        }
        Throwable exception = Result.exceptionOrNull(result);
        return (String) (exception != null ? "[日志读取失败: " + exception.getClass().getSimpleName() + "]" : result);
    }

    /**
     * A new formatter is made per call because SimpleDateFormat holds mutable state and this runs
     * on several threads; times use the default time zone with millisecond precision.
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        return format.format(new Date(timestamp));
    }

}
