package app.schedule;

/** The posted part of a ScheduledAction; done once it has run. */
public final class PendingHandle implements Runnable {
    public volatile boolean done;

    @Override
    public void run() {
        done = true;
    }
}
