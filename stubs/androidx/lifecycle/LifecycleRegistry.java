// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime): keeps the state and brings every observer to it.
package androidx.lifecycle;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final WeakReference<LifecycleOwner> owner;
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        this.owner = new WeakReference<>(provider);
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWithState entry = new ObserverWithState(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, entry);
        sync();
    }

    /** R8 name of addObserver (DispatchTask kind 1). */
    public void a(LifecycleObserver observer) {
        addObserver(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public int getObserverCount() {
        return observers.size();
    }

    /**
     * No main-thread check here; the library by default throws when this, addObserver or
     * removeObserver runs off the main thread.
     */
    public void handleLifecycleEvent(Event event) {
        moveToState(event.getTargetState());
    }

    public void setCurrentState(State next) {
        moveToState(next);
    }

    @Deprecated
    public void markState(State next) {
        setCurrentState(next);
    }

    private void moveToState(State next) {
        if (state == next) {
            return;
        }
        state = next;
        sync();
        if (state == State.DESTROYED) {
            observers.clear();
        }
    }

    private void sync() {
        LifecycleOwner lifecycleOwner = owner.get();
        if (lifecycleOwner == null) {
            // A collected owner silently skips syncing; the library throws IllegalStateException
            // instead.
            return;
        }
        boolean moved = true;
        while (moved) {
            moved = false;
            List<ObserverWithState> snapshot = new ArrayList<>(observers.values());
            // Moves observers in insertion order both ways; the library moves them down in reverse
            // order of adding.
            for (ObserverWithState entry : snapshot) {
                if (!observers.containsValue(entry) || entry.state == state) {
                    continue;
                }
                Event event = entry.state.compareTo(state) < 0 ? Event.upFrom(entry.state) : Event.downFrom(entry.state);
                if (event == null) {
                    entry.state = state;
                    continue;
                }
                entry.dispatch(lifecycleOwner, event);
                moved = true;
            }
        }
    }

    static final class ObserverWithState {
        final LifecycleObserver observer;
        State state;

        ObserverWithState(LifecycleObserver observer, State initial) {
            this.observer = observer;
            this.state = initial;
        }

        void dispatch(LifecycleOwner owner, Event event) {
            state = event.getTargetState();
            if (observer instanceof DefaultLifecycleObserver) {
                DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
                switch (event) {
                    case ON_CREATE: o.onCreate(owner); break;
                    case ON_START: o.onStart(owner); break;
                    case ON_RESUME: o.onResume(owner); break;
                    case ON_PAUSE: o.onPause(owner); break;
                    case ON_STOP: o.onStop(owner); break;
                    case ON_DESTROY: o.onDestroy(owner); break;
                    default: break;
                }
            }
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
            if (!(observer instanceof DefaultLifecycleObserver) && !(observer instanceof LifecycleEventObserver)) {
                callAnnotated(owner, event);
            }
        }

        private void callAnnotated(LifecycleOwner owner, Event event) {
            // Scans public methods only and passes arguments by count unchecked; the library also
            // takes non-public ones and allows a second argument only with ON_ANY.
            for (Method method : observer.getClass().getMethods()) {
                OnLifecycleEvent mark = method.getAnnotation(OnLifecycleEvent.class);
                if (mark == null || (mark.value() != event && mark.value() != Event.ON_ANY)) {
                    continue;
                }
                try {
                    int n = method.getParameterCount();
                    if (n == 0) {
                        method.invoke(observer);
                    } else if (n == 1) {
                        method.invoke(observer, owner);
                    } else {
                        method.invoke(observer, owner, event);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Failed to call observer method", e.getCause() != null ? e.getCause() : e);
                }
            }
        }
    }
}
