// Stand-in for an AudioRendererEventListener.EventDispatcher Runnable (renamed audio.EventTask; ctor(dispatcher, counters, kind)); plain.
package audio;

public final class EventTask implements Runnable {
    public final Object owner;
    public final androidx.media3.exoplayer.DecoderCounters counters;
    public final int kind;

    public EventTask(Object owner, androidx.media3.exoplayer.DecoderCounters counters, int kind) {
        this.owner = owner;
        this.counters = counters;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
