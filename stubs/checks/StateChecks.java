// Stand-in for CameraX/Media3 Preconditions and Assertions as R8 merged them (renamed checks.StateChecks; check = checkState(message, expression), checkState, checkMainThread).
package checks;

import android.os.Looper;

public final class StateChecks {
    private StateChecks() {
    }

    public static void check(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
