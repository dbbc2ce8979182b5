// Stand-in for okhttp3.internal.concurrent.Task (renamed tasks.LogRecord; same class as logging.LogRecord; source = its queue).
package tasks;

public abstract class LogRecord extends logging.LogRecord {
    public LogSource source;

    protected LogRecord(String name, boolean cancelable) {
        super(name, cancelable);
    }
}
