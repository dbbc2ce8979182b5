// Stand-in for androidx.camera.camera2.pipe GraphLoop's GraphLoop state (renamed app.transition.TransitionMachine).
package app.transition;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TransitionMachine {
    public interface Gate {
        boolean isReady();
    }

    public Object pending;
    public Gate gate = () -> true;
    public Cancellable activeJob;
    public Map baseMap = Collections.emptyMap();
    public Object boundaryKey;
    public Map boundaryMap = Collections.emptyMap();
    public Map mergedMap = Collections.emptyMap();

    public Object suspendAt(List steps, Continuation continuation) {
        return Unit.INSTANCE;
    }

    public void reset(Object reason) {
        pending = null;
    }

    public void applySwitch(List steps, int index, SwitchStep step, boolean apply) {
        pending = step;
        steps.remove(index);
    }

    public void applyRefresh(List steps, int index, RefreshStep step) {
        steps.remove(index);
    }

    public void applyNoop(List steps, int index, boolean apply) {
        steps.remove(index);
    }

    public Object handleSuspend(List steps, int index, SuspendStep step, Continuation continuation) {
        steps.remove(index);
        return Unit.INSTANCE;
    }

    public void flushState() {
    }
}
