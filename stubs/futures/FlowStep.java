// Stand-in for CameraX's futures.Futures.CallbackListener (renamed futures.FlowStep; ctor(future, callback, 0)).
package futures;

import com.google.common.util.concurrent.Futures;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import tasks.TaskCallback;

public final class FlowStep implements Runnable {
    public final Future future;
    public final TaskCallback callback;
    public final int kind;

    public FlowStep(Future future, TaskCallback callback, int kind) {
        this.future = future;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = Futures.getDone(future);
        } catch (ExecutionException e) {
            callback.onTaskFailed(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            callback.onTaskFailed(e);
            return;
        }
        callback.accept(value);
    }
}
