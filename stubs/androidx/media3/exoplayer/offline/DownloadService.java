// Stand-in for androidx.media3.exoplayer.offline.DownloadService (media3-exoplayer).
// Hands the intent actions to the subclass's DownloadManager.
package androidx.media3.exoplayer.offline;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import java.util.HashMap;
import java.util.List;

import offline.MediaRequest;

public abstract class DownloadService extends Service {
    public static final String ACTION_INIT = "androidx.media3.exoplayer.downloadService.action.INIT";
    public static final String ACTION_RESTART = "androidx.media3.exoplayer.downloadService.action.RESTART";
    public static final String ACTION_ADD_DOWNLOAD = "androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD";
    public static final String ACTION_REMOVE_DOWNLOAD = "androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD";
    public static final String ACTION_REMOVE_ALL_DOWNLOADS = "androidx.media3.exoplayer.downloadService.action.REMOVE_ALL_DOWNLOADS";
    public static final String ACTION_RESUME_DOWNLOADS = "androidx.media3.exoplayer.downloadService.action.RESUME_DOWNLOADS";
    public static final String ACTION_PAUSE_DOWNLOADS = "androidx.media3.exoplayer.downloadService.action.PAUSE_DOWNLOADS";
    public static final String ACTION_SET_STOP_REASON = "androidx.media3.exoplayer.downloadService.action.SET_STOP_REASON";
    public static final String KEY_DOWNLOAD_REQUEST = "download_request";
    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_STOP_REASON = "stop_reason";
    public static final String KEY_FOREGROUND = "foreground";

    /** Service class to its DownloadManager (DownloadManagerHelper map). */
    public static final HashMap<Class<?>, DownloadManager> helpers = new HashMap<>();

    public final int foregroundNotificationId;
    public DownloadManager downloadManager;

    public DownloadService() {
        this(0);
    }

    public DownloadService(int foregroundNotificationId) {
        this.foregroundNotificationId = foregroundNotificationId;
    }

    /**
     * The update interval and channel arguments are dropped here; in the library, a nonzero
     * notification id with these arguments drives a foreground notification and creates its
     * channel.
     */
    public DownloadService(int foregroundNotificationId, long updateIntervalMs, String channelId, int channelNameResourceId,
            int channelDescriptionResourceId) {
        this(foregroundNotificationId);
    }

    protected abstract DownloadManager getDownloadManager();

    /**
     * Returns null and is never called in this stub; in the library both this method and
     * getForegroundNotification are abstract.
     */
    protected Object getScheduler() {
        return null;
    }

    protected Notification getForegroundNotification(List<offline.RawItem> downloads, int notMetRequirements) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (helpers) {
            DownloadManager manager = helpers.get(getClass());
            if (manager == null) {
                manager = getDownloadManager();
                helpers.put(getClass(), manager);
            }
            downloadManager = manager;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadManager manager = downloadManager;
        String action = intent == null ? ACTION_RESTART : intent.getAction();
        if (action == null) {
            action = ACTION_INIT;
        }
        // Only forwards the action to the manager; unlike the library, this stub never puts the
        // service in the foreground.
        switch (action) {
            case ACTION_ADD_DOWNLOAD: {
                MediaRequest request = intent.getParcelableExtra(KEY_DOWNLOAD_REQUEST);
                if (request != null) {
                    manager.addDownload(request, intent.getIntExtra(KEY_STOP_REASON, 0));
                }
                break;
            }
            case ACTION_REMOVE_DOWNLOAD: {
                String id = intent.getStringExtra(KEY_CONTENT_ID);
                if (id != null) {
                    manager.removeDownload(id);
                }
                break;
            }
            case ACTION_REMOVE_ALL_DOWNLOADS:
                manager.removeAllDownloads();
                break;
            case ACTION_RESUME_DOWNLOADS:
                manager.resumeDownloads();
                break;
            case ACTION_PAUSE_DOWNLOADS:
                manager.pauseDownloads();
                break;
            case ACTION_SET_STOP_REASON:
                if (intent.hasExtra(KEY_STOP_REASON)) {
                    manager.setStopReason(intent.getStringExtra(KEY_CONTENT_ID), intent.getIntExtra(KEY_STOP_REASON, 0));
                }
                break;
            default:
                break;
        }
        return START_STICKY;
    }

    /**
     * Returns null here, whereas the library's onBind throws UnsupportedOperationException.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The app's DownloadService subclass: one already running, else the first one the manifest declares. */
    public static Class<?> serviceClass(Context context) {
        synchronized (helpers) {
            for (Class<?> c : helpers.keySet()) {
                return c;
            }
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    try {
                        Class<?> c = Class.forName(service.name);
                        if (DownloadService.class.isAssignableFrom(c)) {
                            return c;
                        }
                    } catch (ClassNotFoundException ignored) {
                        // Not ours.
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // Falls through.
        }
        throw new IllegalStateException("no DownloadService declared");
    }

    /** sendSetStopReason(context, service, id, stopReason, foreground=false). */
    public static void setStopReason(Context context, String id, int stopReason) {
        context.startService(new Intent(context, serviceClass(context)).setAction(ACTION_SET_STOP_REASON)
                .putExtra(KEY_FOREGROUND, false).putExtra(KEY_CONTENT_ID, id).putExtra(KEY_STOP_REASON, stopReason));
    }
}
