// Stand-in for androidx.media3.common.util.Log (error = e) (renamed app.common.Logger).
package app.common;

public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message, Throwable t) {
        android.util.Log.e(tag, message, t);
    }
}
