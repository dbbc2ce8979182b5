// Stand-in for a camera-view lambda re-posting a call to the main thread (owner, the argument, kind) (renamed runnables.IndexedRunnable).
package runnables;

public final class IndexedRunnable implements Runnable {
    public final Object owner;
    public final Object argument;
    public final int kind;

    public IndexedRunnable(Object owner, Object argument, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3 && owner instanceof camera.PresentationPhase) {
            ((camera.PresentationPhase) owner).handleSurfaceRequest((camera.SeekableSource) argument);
        }
    }
}
