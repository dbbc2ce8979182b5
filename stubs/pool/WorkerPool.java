// Stand-in for org.eclipse.jetty.util.thread.QueuedThreadPool (renamed pool.WorkerPool; jobs = the job queue).
package pool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import collect.ThreadSet;

public class WorkerPool {
    public static final Object LOG = new logging.ConsoleLog("QueuedThreadPool");
    public final AtomicLong lastShrink = new AtomicLong();
    public final AtomicInteger idleThreads = new AtomicInteger();
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadSet threads = new ThreadSet();
    public final Object jobs = new LinkedBlockingQueue<Runnable>();
    public int idleTimeout = 60000;
    public int minThreads = 2;
    public volatile boolean running = true;

    /**
     * True from construction here, unlike Jetty, whose pool runs only after start().
     */
    public boolean isRunning() {
        return running;
    }
}
