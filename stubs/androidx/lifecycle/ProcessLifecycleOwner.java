// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process; obfuscated fields s=startedCounter,
// T=resumedCounter, X=pauseSent, Y=stopSent, a0=registry): the app's lifecycle, driven by its activities' callbacks.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    private static final long TIMEOUT_MS = 700L;

    public int s;
    public int T;
    public boolean X = true;
    public boolean Y = true;
    public final LifecycleRegistry a0 = new LifecycleRegistry(this);
    private Handler handler;
    private boolean attached;
    private final Runnable delayedPause = () -> {
        if (T == 0) {
            X = true;
            a0.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        if (s == 0 && X) {
            a0.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            Y = true;
        }
    };

    private ProcessLifecycleOwner() {
    }

    public static LifecycleOwner get() {
        // Until init runs, no activity callbacks are registered and no pause is ever posted; the
        // library attaches itself at start-up.
        return INSTANCE;
    }

    /** What ProcessLifecycleInitializer does at start-up: follow the application's activities. */
    public static synchronized void init(Context context) {
        if (INSTANCE.attached) {
            return;
        }
        INSTANCE.attached = true;
        INSTANCE.handler = new Handler(Looper.getMainLooper());
        INSTANCE.a0.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            // Start and resume are counted from these callbacks; on API 29 and up the library
            // counts them after the activity's onStart and onResume return.
            public void onActivityStarted(Activity activity) {
                INSTANCE.activityStarted();
            }

            public void onActivityResumed(Activity activity) {
                INSTANCE.activityResumed();
            }

            public void onActivityPaused(Activity activity) {
                INSTANCE.activityPaused();
            }

            public void onActivityStopped(Activity activity) {
                INSTANCE.activityStopped();
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void activityStarted() {
        s++;
        if (s == 1 && Y) {
            a0.handleLifecycleEvent(Lifecycle.Event.ON_START);
            Y = false;
        }
    }

    public void activityResumed() {
        T++;
        if (T == 1) {
            if (X) {
                a0.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                X = false;
            } else if (handler != null) {
                handler.removeCallbacks(delayedPause);
            }
        }
    }

    public void activityPaused() {
        T--;
        if (T == 0 && handler != null) {
            handler.postDelayed(delayedPause, TIMEOUT_MS);
        }
    }

    public void activityStopped() {
        s--;
        if (s == 0 && X) {
            a0.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            Y = true;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return a0;
    }
}
