// Stand-in for androidx.media3.common.util.Log (warn = w) (renamed mediacommon.MediaLog).
package mediacommon;

public final class MediaLog {
    private MediaLog() {
    }

    /**
     * Logs every call, while Media3's Log drops warnings below its set level.
     */
    public static void warn(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable t) {
        android.util.Log.w(tag, message, t);
    }
}
