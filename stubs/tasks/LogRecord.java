// Stand-in for okhttp3.internal.concurrent.Task (renamed tasks.LogRecord; name, runOnce; source = its queue).
package tasks;

public abstract class LogRecord {
    public final String name;
    public final boolean cancelable;
    public LogSource source;

    protected LogRecord(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long runOnce();
}
