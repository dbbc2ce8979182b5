// Stand-in for CameraX's futures.FutureCallback, Guava's FutureCallback (renamed tasks.TaskCallback;
// accept = onSuccess, onTaskFailed = onFailure).
package tasks;

public interface TaskCallback {
    void accept(Object value);

    void onTaskFailed(Throwable error);
}
