// Stand-in for a library task run from a posted runnable (unclear) (renamed app.task.TaskRunner).
package app.task;

public class TaskRunner {
    public Runnable task;

    public void execute() {
        if (task != null) {
            task.run();
        }
    }
}
