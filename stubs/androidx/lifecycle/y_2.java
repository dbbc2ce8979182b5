// Stand-in for androidx.lifecycle.LiveData (renamed y_2; a = data lock, b = observers, f = pending data, k = NOT_SET,
// static a(String) = assertMainThread, c = getValue, d = removeObserver, e = setValue).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import collection.IterableMap;
import collection.MapEntry;

public abstract class y_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public final IterableMap b = new IterableMap();
    public volatile Object f = k;
    private volatile Object data = k;
    private int version = -1;
    private boolean dispatching;
    private boolean invalidated;
    int activeCount;

    public y_2() {
    }

    public y_2(Object value) {
        data = value;
        version = 0;
    }

    /** assertMainThread */
    public static void a(String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    /** getValue */
    public Object c() {
        Object value = data;
        return value != k ? value : null;
    }

    /** removeObserver */
    public void d(a0_2 observer) {
        a("removeObserver");
        Object removed = b.remove(observer);
        if (removed instanceof x_2) {
            ((x_2) removed).a(false);
        }
    }

    /** setValue */
    public void e(Object value) {
        // androidx LiveData keeps setValue and postValue protected and opens them only in
        // MutableLiveData; here both are public.
        a("setValue");
        version++;
        data = value;
        dispatch(null);
    }

    /** observeForever */
    public void observeForever(a0_2 observer) {
        a("observeForever");
        x_2 wrapper = new x_2(this, observer);
        if (b.putIfAbsent(observer, wrapper) == null) {
            wrapper.a(true);
        }
    }

    /** postValue: the value is set on the main thread. */
    public void postValue(Object value) {
        boolean post;
        synchronized (a) {
            post = f == k;
            f = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Object pending;
                synchronized (a) {
                    pending = f;
                    f = k;
                }
                e(pending);
            });
        }
    }

    /**
     * This only counts; androidx also calls onActive when the count rises from 0 and onInactive
     * when it falls to 0.
     */
    void changeActiveCounter(int change) {
        activeCount += change;
    }

    void dispatch(x_2 initiator) {
        if (dispatching) {
            invalidated = true;
            return;
        }
        dispatching = true;
        do {
            invalidated = false;
            if (initiator != null) {
                considerNotify(initiator);
                initiator = null;
            } else {
                for (MapEntry entry : b) {
                    considerNotify((x_2) entry.value);
                    if (invalidated) {
                        break;
                    }
                }
            }
        } while (invalidated);
        dispatching = false;
    }

    private void considerNotify(x_2 wrapper) {
        if (!wrapper.active || wrapper.lastVersion >= version) {
            return;
        }
        wrapper.lastVersion = version;
        wrapper.observer.a(data);
    }
}
