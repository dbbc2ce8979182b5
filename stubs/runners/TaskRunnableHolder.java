// Stand-in for a library runnable holder run on a callback (unclear) (renamed runners.TaskRunnableHolder).
package runners;

public class TaskRunnableHolder implements Runnable {
    public Runnable task;

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
    }
}
