/*
 * Forwards start, stop and destroy events from an observed lifecycle to the presenter, passing
 * along the owner that raised each event.
 */
package app.scan;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public final class LifecycleBinder implements LifecycleObserver {
    public final LifecycleOwner owner;
    public final Presenter presenter;

    /**
     * The binder does not register itself; it only reacts after being added as an observer to a
     * lifecycle.
     */
    public LifecycleBinder(LifecycleOwner owner, Presenter presenter) {
        this.owner = owner;
        this.presenter = presenter;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner source) {
        this.presenter.onStart(source);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner source) {
        this.presenter.onStop(source);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner source) {
        this.presenter.onDestroy(source);
    }
}
