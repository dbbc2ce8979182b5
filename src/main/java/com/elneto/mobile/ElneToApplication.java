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

import org.json.JSONObject;

/**
 * The application: diagnostics get their context, uncaught exceptions are logged by CrashReporter,
 * and Tracker is configured from settings (TrackerConfig; an empty endpoint leaves it disabled,
 * so nothing is sent).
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
        HandlerThread worker = new HandlerThread("elneto-analytics");
        worker.start();
        tracker.setWorkerThread(worker);
        tracker.setWorkerHandler(new Handler(worker.getLooper()));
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
