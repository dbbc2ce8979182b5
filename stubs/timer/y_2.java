// Stand-in for androidx.activity.OnBackPressedDispatcher (renamed timer.y_2; a = addCallback(owner, callback)).
package timer;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;
import java.util.List;

public final class y_2 {
    private final Runnable fallback;
    private final List<OnBackPressedCallback> callbacks = new ArrayList<>();
    private OnBackInvokedDispatcher invokedDispatcher;
    private Object invokedCallback;

    public y_2(Runnable fallback) {
        this.fallback = fallback;
    }

    /** addCallback(owner, callback): the callback is active while the owner is started, and dropped when it is destroyed. */
    public void a(LifecycleOwner owner, OnBackPressedCallback callback) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_START) {
                addCallback(callback);
            } else if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                callbacks.remove(callback);
                updateInvokedCallback();
            }
        });
    }

    /** Same as {@link #a} (the name the download manager and the scanner call). */
    public void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
        a(owner, callback);
    }

    public void addCallback(OnBackPressedCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        updateInvokedCallback();
    }

    public boolean hasEnabledCallbacks() {
        for (OnBackPressedCallback callback : callbacks) {
            if (callback.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /** The last added enabled callback handles the press; with none, the activity's own back handling runs. */
    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (fallback != null) {
            fallback.run();
        }
    }

    /** setOnBackInvokedDispatcher (API 33+): back gestures reach this dispatcher while it holds callbacks. */
    public void c(OnBackInvokedDispatcher dispatcher) {
        invokedDispatcher = dispatcher;
        updateInvokedCallback();
    }

    private void updateInvokedCallback() {
        if (Build.VERSION.SDK_INT < 33 || invokedDispatcher == null) {
            return;
        }
        boolean wanted = !callbacks.isEmpty();
        if (wanted && invokedCallback == null) {
            OnBackInvokedCallback cb = this::onBackPressed;
            invokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, cb);
            invokedCallback = cb;
        } else if (!wanted && invokedCallback != null) {
            invokedDispatcher.unregisterOnBackInvokedCallback((OnBackInvokedCallback) invokedCallback);
            invokedCallback = null;
        }
    }
}
