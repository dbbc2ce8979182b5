package download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.download.DownloadController;

import java.util.List;

import offline.RawItem;
import androidx.media3.exoplayer.offline.DownloadManager;

/**
 * The download service: the Media3 DownloadService over the controller's DownloadManager, which
 * holds the download cache and the OkHttp data source. Running downloads show one notification.
 */
public abstract class DownloadServiceBase extends androidx.media3.exoplayer.offline.DownloadService {
    public static final int FOREGROUND_NOTIFICATION_ID = 1001;
    public static final String CHANNEL_ID = "elneto_download";

    public DownloadServiceBase() {
        super(FOREGROUND_NOTIFICATION_ID);
    }

    /** Keeps the notification in step with the downloads, as Media3's foreground updater does. */
    public final DownloadManager.Listener notificationUpdater = new DownloadManager.Listener() {
        @Override
        public void onDownloadChanged(DownloadManager manager, RawItem download, Exception finalException) {
            updateNotification(manager);
        }

        @Override
        public void onIdle(DownloadManager manager) {
            updateNotification(manager);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager.addListener(notificationUpdater);
    }

    @Override
    public void onDestroy() {
        downloadManager.removeListener(notificationUpdater);
        super.onDestroy();
    }

    public final void updateNotification(DownloadManager manager) {
        List<RawItem> downloads = manager.getCurrentDownloads();
        boolean running = false;
        for (RawItem download : downloads) {
            running |= download.state == RawItem.STATE_DOWNLOADING;
        }
        if (running) {
            startForeground(FOREGROUND_NOTIFICATION_ID, getForegroundNotification(downloads, 0));
        } else {
            stopForeground(true);
        }
    }

    @Override
    protected DownloadManager getDownloadManager() {
        DownloadController.INSTANCE.ensureInitialized(this);
        return DownloadController.downloadManager;
    }

    @Override
    protected Object getScheduler() {
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<RawItem> downloads, int notMetRequirements) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "\u79bb\u7ebf\u4e0b\u8f7d", NotificationManager.IMPORTANCE_LOW));
        }
        int active = 0;
        float percent = 0f;
        for (RawItem download : downloads) {
            if (download.state == RawItem.STATE_DOWNLOADING) {
                active++;
                percent += Math.max(0f, download.progress.percentDownloaded);
            }
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, CHANNEL_ID)
                : new Notification.Builder(this);
        builder.setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(active > 0).setOnlyAlertOnce(true)
                .setContentTitle(active > 0 ? "\u6b63\u5728\u4e0b\u8f7d " + active + " \u4e2a\u89c6\u9891" : "\u4e0b\u8f7d\u5df2\u6682\u505c");
        if (active > 0) {
            builder.setProgress(100, Math.round(percent / active), false);
        }
        return builder.build();
    }
}
