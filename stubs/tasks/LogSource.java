// Stand-in for okhttp3.internal.concurrent.TaskQueue (renamed tasks.LogSource; same class as logging.LogSource).
package tasks;

public class LogSource extends logging.LogSource {
    public LogSource(String name) {
        super(name);
    }
}
