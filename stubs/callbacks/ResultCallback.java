// Stand-in for androidx.camera.core.impl.utils.futures.FutureCallback (renamed callbacks.ResultCallback; same role as q0.c_2).
package callbacks;

public interface ResultCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
