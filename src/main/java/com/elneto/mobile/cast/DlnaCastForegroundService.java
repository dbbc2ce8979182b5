package com.elneto.mobile.cast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dispatch.DispatchRunnable;
import app.display.TaskRunnable;
import app.dlna.PlaybackStopState;
import app.dlna.StartGate;

/**
 * Keeps the process alive while a DLNA cast is loading, playing or paused: a foreground
 * notification naming the title and the device, and a partial wake lock renewed every 9 minutes.
 * When casting ends it stops after a grace period.
 */
public final class DlnaCastForegroundService extends Service {
    public static final String ACTION_KEEP_ALIVE = "com.elneto.mobile.cast.KEEP_ALIVE";
    public static final String CHANNEL_ID = "elneto_dlna_cast";
    public static final int NOTIFICATION_ID = 3356;
    public static final long GRACE_MS = 15000L;

    /** Whether the notification permission dialog was already shown in this process. */
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static final StartGate castState = new StartGate();
    public static WeakReference instance = new WeakReference<>(null);

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable stopTask = new TaskRunnable(6, (Object) this);
    public String title;
    public String deviceName;
    public PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = new WeakReference<>(this);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "elneto:dlna_cast");
            wakeLock.setReferenceCounted(false);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_KEEP_ALIVE.equals(intent.getAction())) {
            String newTitle = intent.getStringExtra("title");
            String newDevice = intent.getStringExtra("device_name");
            if (newTitle != null && !newTitle.trim().isEmpty()) {
                title = newTitle.trim();
            }
            if (newDevice != null && !newDevice.trim().isEmpty()) {
                deviceName = newDevice.trim();
            }
        }
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                startForeground(NOTIFICATION_ID, buildNotification(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            } else {
                startForeground(NOTIFICATION_ID, buildNotification());
            }
        } catch (RuntimeException e) {
            Log.w("DlnaCastForeground", "Unable to enter the foreground", e);
            shutdown();
            return START_NOT_STICKY;
        }
        handler.removeCallbacks(wakeLockTask);
        handler.post(wakeLockTask);
        // Promoted: a stop asked for while the service was starting runs now.
        PlaybackStopState pending;
        synchronized (castState) {
            castState.cancelled = true;
            pending = castState.cancelReason;
            castState.cancelReason = PlaybackStopState.NONE;
        }
        if (pending != null && pending != PlaybackStopState.NONE) {
            handleCommand(pending);
        }
        return START_NOT_STICKY;
    }

    private final Runnable wakeLockTask = new DispatchRunnable(2, this);

    /** SCHEDULE_AFTER_GRACE stops after the grace period unless an update comes first. */
    public void handleCommand(PlaybackStopState command) {
        if (command == null) {
            return;
        }
        switch (command) {
            case SCHEDULE_AFTER_GRACE:
                handler.removeCallbacks(stopTask);
                handler.postDelayed(stopTask, GRACE_MS);
                break;
            case STOP_AFTER_PROMOTION:
                shutdown();
                break;
            default:
                break;
        }
    }

    public void updateNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, buildNotification());
        }
    }

    /** Leaves the foreground, releases the wake lock and stops; the next cast starts it again. */
    public void shutdown() {
        handler.removeCallbacks(stopTask);
        handler.removeCallbacks(wakeLockTask);
        releaseWakeLock();
        synchronized (castState) {
            castState.started = false;
            castState.cancelled = false;
            castState.cancelReason = PlaybackStopState.NONE;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(stopTask);
        handler.removeCallbacks(wakeLockTask);
        releaseWakeLock();
        synchronized (castState) {
            castState.started = false;
            castState.cancelled = false;
            castState.cancelReason = PlaybackStopState.NONE;
        }
        if (instance.get() == this) {
            instance = new WeakReference<>(null);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void releaseWakeLock() {
        PowerManager.WakeLock lock = wakeLock;
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }

    private Notification buildNotification() {
        String contentTitle = title != null ? title : "DLNA 投屏";
        String contentText = deviceName != null ? "正在投屏到 " + deviceName : "正在投屏";
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "DLNA 投屏", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.ic_media_play).setContentTitle(contentTitle).setContentText(contentText)
                .setOngoing(true).setOnlyAlertOnce(true);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
