// Stand-in for okhttp3.internal.concurrent.TaskQueue (renamed logging.LogSource; name).
package logging;

public class LogSource {
    public final String name;

    public LogSource(String name) {
        this.name = name;
    }
}
