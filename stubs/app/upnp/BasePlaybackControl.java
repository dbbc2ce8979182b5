// Stand-in for DLNA-Cast's AvTransportServiceAction (renamed app.upnp.BasePlaybackControl; setAVTransportURI takes the app's
// extra MIME argument). postSuccess/postError are the executor's callback delivery on the main thread, which the actions call.
package app.upnp;

import android.os.Handler;
import android.os.Looper;

public interface BasePlaybackControl {
    void setAVTransportURI(String uri, String title, UpnpCallback callback, String mimeType);

    void play(UpnpCallback callback);

    void pause(UpnpCallback callback);

    void stop(UpnpCallback callback);

    void seek(long positionMs, UpnpCallback callback);

    void getPositionInfo(UpnpCallback callback);

    void getTransportInfo(UpnpCallback callback);

    default void postSuccess(UpnpCallback callback, Object result) {
        if (callback != null) {
            onMain(() -> callback.c(result));
        }
    }

    default void postError(UpnpCallback callback, String message) {
        if (callback != null) {
            onMain(() -> callback.r(message));
        }
    }

    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
