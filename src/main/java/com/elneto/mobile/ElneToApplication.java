package com.elneto.mobile;

import android.app.Application;
import android.os.HandlerThread;
import android.os.Handler;

import app.analytics.QueuedEvent;
import app.analytics.Tracker;
import app.analytics.TrackerConfig;
import app.diagnostics.CrashReporter;
import app.diagnostics.DiagnosticLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The application: diagnostics get their context, uncaught exceptions are logged by CrashReporter,
 * and Tracker is configured from settings (TrackerConfig; an empty endpoint leaves it disabled,
 * so nothing is sent; enabled, it takes up the queue a run left unsent and flushes on a timer).
 */
public final class ElneToApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DiagnosticLog.appContext = getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(Thread.getDefaultUncaughtExceptionHandler()));
        configureTracker(TrackerConfig.fromSystemProperties());
    }

    public final void configureTracker(TrackerConfig config) {
        Tracker tracker = Tracker.INSTANCE;
        tracker.setConfig(config);
        tracker.setContext(getApplicationContext());
        tracker.setEndpoint(config.endpoint);
        tracker.setAppId(config.appId);
        tracker.setSecretKey(config.secretKey);
        tracker.setAppPackage(getPackageName());
        tracker.setAppName(String.valueOf(getApplicationInfo().loadLabel(getPackageManager())));
        try {
            tracker.setAppVersion(String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (Exception unknown) {
            tracker.setAppVersion("");
        }
        tracker.setPrefs(getSharedPreferences("elneto_analytics", 0));
        if (config.endpoint.isEmpty()) {
            tracker.setEnabled(false);
            return;
        }
        File cacheFile = new File(getCacheDir(), "analytics-queue.json");
        tracker.setCacheFile(cacheFile);
        // The queue that an earlier run left unsent (sendEvent keeps it in the cache file) goes out with this run's.
        if (cacheFile.isFile()) {
            try {
                tracker.setPendingEvents(new JSONArray(new String(Files.readAllBytes(cacheFile.toPath()), StandardCharsets.UTF_8)));
            } catch (Exception unreadable) {
                // The next event rewrites the file with the queue.
            }
        }
        HandlerThread worker = new HandlerThread("elneto-analytics");
        worker.start();
        tracker.setWorkerThread(worker);
        Handler handler = new Handler(worker.getLooper());
        tracker.setWorkerHandler(handler);
        // The queue is flushed every flushIntervalMs on the worker; flushEvents keeps to the backoff after a failed send.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tracker.scheduleFlush();
                handler.postDelayed(this, tracker.getFlushIntervalMs());
            }
        }, tracker.getFlushIntervalMs());
        tracker.setEnabled(true);
        // Events tracked before the configuration are sent now.
        kotlin.collections.ArrayDeque<QueuedEvent> buffered = tracker.getEventBuffer();
        synchronized (buffered) {
            while (!buffered.isEmpty()) {
                QueuedEvent event = buffered.removeFirst();
                JSONObject properties = null;
                try {
                    properties = event.propertiesJson == null ? null : new JSONObject(event.propertiesJson);
                } catch (Exception unreadable) {
                    properties = null;
                }
                tracker.sendEvent(event.name, properties, true, event.timeMs);
            }
        }
    }
}
