// Stand-in for androidx.media3.common.util.Clock (media3-common; createHandler).
package androidx.media3.common.util;

import android.os.Handler;
import android.os.Looper;
import v2.EventHandler;

/**
 * Unlike Media3, where both methods are abstract, every Clock here falls back to a plain Handler
 * and the system's elapsed time.
 */
public interface Clock {
    default EventHandler createHandler(Looper looper, Handler.Callback callback) {
        return new EventHandler(new Handler(looper, callback));
    }

    default long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
