// Stand-in for androidx.core.app.ActivityRecreator statics (renamed s1.c_2; b = Activity.mMainThread,
// c = Activity.mToken, d = performStopActivity(3 args), e = performStopActivity(2 args),
// f = requestRelaunchActivity, g = the main Handler). Only releases before API 28 use the reflective path.
package s1;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class c_2 {
    public static final Handler g = new Handler(Looper.getMainLooper());
    public static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field b = field("mMainThread");
    public static final Field c = field("mToken");
    public static final Method d = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method e = method("performStopActivity", IBinder.class, boolean.class);
    public static final Method f = relaunchMethod();

    private c_2() {
    }

    /** Queues onStop on the old activity instance when the relaunch would skip it. */
    public static boolean queueOnStopIfNecessary(Object currentlyRecreatingToken, int hashCode, Activity activity) {
        try {
            Object token = c.get(activity);
            if (token != currentlyRecreatingToken || activity.hashCode() != hashCode) {
                return false;
            }
            Object activityThread = b.get(activity);
            g.postAtFrontOfQueue(() -> {
                // Unlike the library, which rethrows a plain RuntimeException whose message starts
                // with "Unable to stop" and logs any other failure, this stub drops every
                // reflective failure and RuntimeException silently and lets Errors escape the
                // posted runnable.
                try {
                    if (d != null) {
                        d.invoke(activityThread, token, false, "AppCompat recreation");
                    } else if (e != null) {
                        e.invoke(activityThread, token, false);
                    }
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // the old instance is gone already
                }
            });
            return true;
        } catch (Throwable t) {
            // Returns false without writing the log entry the library writes here.
            return false;
        }
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field result = Activity.class.getDeclaredField(name);
            result.setAccessible(true);
            return result;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method result = activityThreadClass.getDeclaredMethod(name, types);
            result.setAccessible(true);
            return result;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method relaunchMethod() {
        int sdk = Build.VERSION.SDK_INT;
        if ((sdk != 26 && sdk != 27) || activityThreadClass == null) {
            return null;
        }
        try {
            Method result = activityThreadClass.getDeclaredMethod("requestRelaunchActivity", IBinder.class, java.util.List.class,
                    java.util.List.class, int.class, boolean.class, android.content.res.Configuration.class,
                    android.content.res.Configuration.class, boolean.class, boolean.class);
            result.setAccessible(true);
            return result;
        } catch (Throwable t) {
            return null;
        }
    }
}
