// Stand-in for androidx.activity.ComponentActivity's back-invoker observer (renamed b.h_2): on ON_CREATE the activity's
// OnBackInvokedDispatcher (API 33+) is handed to its OnBackPressedDispatcher.
package b;

import android.app.Activity;
import android.os.Build;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import timer.y_2;

public final class h_2 implements LifecycleEventObserver {
    public final y_2 dispatcher;
    public final Activity activity;

    public h_2(y_2 dispatcher, Activity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
            dispatcher.c(activity.getOnBackInvokedDispatcher());
        }
    }
}
