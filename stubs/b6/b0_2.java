// Stand-in for CameraX's Logger and CameraXExecutors as R8 merged them (renamed b6.b0_2; v/w = isDebugEnabled(tag), w() = isErrorEnabled,
// j = d, K = w, l = directExecutor, C = directExecutor).
package b6;

import android.util.Log;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

public final class b0_2 {
    public static boolean v(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static boolean w(String tag) {
        return v(tag);
    }

    /** isErrorEnabled at CameraX's default minimum level (DEBUG): always true. */
    public static boolean w() {
        return true;
    }

    public static void j(String tag, String message) {
        Log.d(tag, message);
    }

    public static void K(String tag, String message) {
        Log.w(tag, message);
    }

    public static Executor l() {
        return MoreExecutors.directExecutor();
    }

    /** emoji2 MetadataRepoLoaderCallback.onFailed as R8 merged it in here. */
    public void F(Throwable error) {
    }

    public static Executor C() {
        return MoreExecutors.directExecutor();
    }
}
