// Stand-in for an executor that marks its thread while running a task (renamed concurrent.MarkedExecutor).
package concurrent;

public class MarkedExecutor {
    public final ThreadLocal<Boolean> insideTask = new ThreadLocal<>();
}
