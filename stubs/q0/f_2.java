// Stand-in for androidx.core.app.ActivityRecreator's posted runnables (renamed q0.f_2; 13 sets the recreating token,
// 14 unregisters the lifecycle callbacks).
package q0;

import android.app.Application;

public final class f_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public f_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            ((s1.b_2) first).currentlyRecreatingToken = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) second);
        }
    }
}
