// Stand-in for an R8-merged CameraX Runnable (renamed runnables.CancelRunnable; kind 16 cancels the owner's scheduled task).
package runnables;

public final class CancelRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public CancelRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
