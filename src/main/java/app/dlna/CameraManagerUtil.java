package app.dlna;

import android.app.NotificationManager;
import android.content.Context;

import com.elneto.mobile.cast.DlnaCastForegroundService;

/** Cast notification and keep-alive service helpers. */
public final class CameraManagerUtil {
    private CameraManagerUtil() {
    }

    /** Removes the keep-alive notification and stops its service. */
    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(DlnaCastForegroundService.NOTIFICATION_ID);
        }
        stopCastService(context);
    }

    /** Stops the keep-alive service now (running instance) or prevents a pending start. */
    public static void stopCastService(Context context) {
        DlnaCastForegroundService service = (DlnaCastForegroundService) DlnaCastForegroundService.instance.get();
        if (service != null) {
            service.handler.post(service.stopTask);
        } else if (context != null) {
            context.getApplicationContext().stopService(new android.content.Intent(context, DlnaCastForegroundService.class));
        }
    }
}
