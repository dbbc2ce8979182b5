package debug;

import android.util.Log;

/** Debug sink for the cast service binding events. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void report(String message) {
        Log.d("CAST DEBUG", message);
    }
}
