// Stand-in for okhttp3.internal.concurrent.TaskQueue (renamed tasks.LogSource; name).
package tasks;

public class LogSource {
    public final String name;

    public LogSource(String name) {
        this.name = name;
    }
}
