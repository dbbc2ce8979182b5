// Stand-in for an AudioRendererEventListener.EventDispatcher Runnable (renamed audio.EventTask; ctor(dispatcher, counters, kind)); plain.
package audio;

public final class EventTask implements Runnable {
    public final Object owner;
    public final c3.b_2 counters;
    public final int kind;

    public EventTask(Object owner, c3.b_2 counters, int kind) {
        this.owner = owner;
        this.counters = counters;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
