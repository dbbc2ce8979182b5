// Stand-in for androidx.media3.common.util.Clock (renamed v2.HandlerFactory; createHandler).
package v2;

import android.os.Handler;
import android.os.Looper;

public interface HandlerFactory {
    default EventHandler createHandler(Looper looper, Handler.Callback callback) {
        return new EventHandler(new Handler(looper, callback));
    }

    default long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
