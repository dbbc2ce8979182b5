/*
 * Runs one of two activity tasks, selected by which. Case 0 shows the notification-permission
 * dialog when the activity can still host it, and otherwise clears the cast service's started
 * flag. Any other value recreates the activity. On SDK 28 and later that is a plain recreate().
 * Older releases try a relaunch through reflective handles held in s1.c_2 and fall back to
 * recreate() when those are missing or fail.
 */
package app.dlna;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import com.elneto.mobile.cast.DlnaCastForegroundService;
import com.baipiaozhe.R;

import java.lang.reflect.Method;

public final class PermissionDialogTask implements Runnable {
    public final int which;
    public final Activity activity;

    public PermissionDialogTask(Activity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                {
                    Activity activity = this.activity;
                    // A finishing or destroyed activity cannot host the dialog, so the code after
                    // this block clears DlnaCastForegroundService.started instead.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        h.g_2 builder = new h.g_2(activity);
                        h.c_2 params = builder.a;
                        params.d = params.a.getText(R.string.dlna_notification_permission_title);
                        params.f = activity.getString(R.string.dlna_notification_permission_message, "ExampleApp");
                        // The negative button gets StopCastOnClickListener and the positive button
                        // gets PermissionDialogListener in mode 0. A CastCancelListener is stored
                        // in the n field of the builder params before d() is called.
                        h.g_2 configured = builder.setNegativeButton(R.string.dlna_notification_permission_not_now, new StopCastOnClickListener())
                                .setPositiveButton(R.string.dlna_notification_permission_continue, new PermissionDialogListener(0, activity));
                        CastCancelListener dismissListener = new CastCancelListener();
                        configured.a.n = dismissListener;
                        configured.d();
                        return;
                    }
                    DlnaCastForegroundService.started.set(false);
                    return;
                }
            default:
                {
                    Activity activity = this.activity;
                    // A finishing activity is left alone, and nothing is recreated.
                    if (!activity.isFinishing()) {
                        Handler handler = s1.c_2.g;
                        Method method = s1.c_2.f;
                        int sdk = Build.VERSION.SDK_INT;
                        boolean relaunch = true;
                        if (sdk >= 28) {
                            activity.recreate();
                            return;
                        }
                        // Relaunches through the activity thread where possible; any failure falls back to recreate().
                        if ((sdk != 26 && sdk != 27) || method != null) {
                            // The reflective path is tried only when e or d is set and both c and
                            // b return non-null values for this activity; any other outcome
                            // reaches recreate() further down.
                            if (s1.c_2.e != null || s1.c_2.d != null) {
                                try {
                                    Object token = s1.c_2.c.get(activity);
                                    if (token != null) {
                                        Object activityThread = s1.c_2.b.get(activity);
                                        if (activityThread != null) {
                                            Application application = activity.getApplication();
                                            s1.b_2 callbacks = new s1.b_2(activity);
                                            // The lifecycle callbacks are registered before the
                                            // relaunch. A task carrying the application and
                                            // callbacks is posted in finally, so it is queued
                                            // whether the relaunch returns or throws.
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                            handler.post(new q0.f_2(callbacks, token, 13));
                                            // relaunch stays true only on SDK 26 and 27, which
                                            // invoke method with the token and nine arguments;
                                            // other SDKs below 28 call recreate() here. Example:
                                            // SDK 25 reaches recreate() inside the try, while SDK
                                            // 27 with method null skips straight to the final
                                            // recreate().
                                            if (sdk != 26 && sdk != 27) {
                                                relaunch = false;
                                            }
                                            try {
                                                if (relaunch) {
                                                    method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                handler.post(new q0.f_2(application, callbacks, 14));
                                            }
                                            return;
                                        }
                                    }
                                } catch (Throwable th) {
                                }
                            }
                        }
                        // Fallback when the reflective handles are missing or any Throwable is
                        // raised in the reflective path.
                        activity.recreate();
                        return;
                    }
                    return;
                }
        }
    }
}
