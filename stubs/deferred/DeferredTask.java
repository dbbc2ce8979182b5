// Stand-in for a library task run later (renamed deferred.DeferredTask; runPending = run what is pending; unclear library).
package deferred;

public class DeferredTask {
    public Runnable pending;

    public void runPending() {
        Runnable task = pending;
        pending = null;
        if (task != null) {
            task.run();
        }
    }
}
