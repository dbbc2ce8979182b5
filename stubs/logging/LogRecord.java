// Stand-in for okhttp3.internal.concurrent.Task (renamed logging.LogRecord; name, runOnce).
package logging;

public abstract class LogRecord {
    public final String name;
    public final boolean cancelable;

    protected LogRecord(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long runOnce();
}
