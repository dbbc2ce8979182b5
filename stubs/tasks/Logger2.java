// Stand-in for okhttp3.internal.concurrent.TaskRunner (renamed tasks.Logger2; awaitNext, runRecord = runTask,
// backend.executor, logger on the companion): a plain ready queue.
package tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class Logger2 {
    public static final Logger logger = Logger.getLogger("okhttp3.internal.concurrent.TaskRunner");
    public final Backend backend;
    private final ArrayDeque<LogRecord> ready = new ArrayDeque<>();

    public Logger2(Backend backend) {
        this.backend = backend;
    }

    public synchronized void schedule(LogRecord record) {
        ready.add(record);
    }

    public LogRecord awaitNext() {
        return ready.poll();
    }

    /**
     * This stub runs the record once and drops the returned delay, whereas OkHttp's runTask
     * reschedules the task when runOnce returns anything other than -1.
     */
    public static void runRecord(Logger2 owner, LogRecord record) {
        record.runOnce();
    }

    public static final class Backend {
        public final Executor executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }
    }
}
