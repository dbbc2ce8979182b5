// Stand-in for androidx.appcompat.app.AppCompatDelegate.SerialExecutor (renamed h.p_2; a = scheduleNext): runs the
// queued tasks one after another on the given executor.
package h;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class p_2 implements Executor {
    private final Object lock = new Object();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public p_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            tasks.add(() -> {
                try {
                    command.run();
                } finally {
                    a();
                }
            });
            if (active == null) {
                a();
            }
        }
    }

    /** scheduleNext */
    public void a() {
        synchronized (lock) {
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }
    }
}
