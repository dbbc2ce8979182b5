// Stand-in for the Runnable of Media3's AudioBecomingNoisyManager (renamed t2.EventTask; ctor(kind, owner)); plain.
package t2;

public final class EventTask implements Runnable {
    public final int kind;
    public final Object owner;

    public EventTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
