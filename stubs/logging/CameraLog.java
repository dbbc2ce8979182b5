// Stand-in for CameraX's Logger and CameraXExecutors as R8 merged them (renamed logging.CameraLog; debug = d, warn = w, error = e).
package logging;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

public final class CameraLog {
    private CameraLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static Executor mainThreadExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    public static Executor directExecutor() {
        return MoreExecutors.directExecutor();
    }
}
