// Stand-in for a CameraX main-thread runnable that runs a task and counts down a latch (kind 11) (renamed surfaces.DispatchTask).
package surfaces;

public final class DispatchTask implements Runnable {
    public final Runnable task;
    public final java.util.concurrent.CountDownLatch latch;
    public final int kind;

    public DispatchTask(Runnable task, java.util.concurrent.CountDownLatch latch, int kind) {
        this.task = task;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            latch.countDown();
        }
    }
}
