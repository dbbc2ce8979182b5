// Stand-in for an AudioRendererEventListener.EventDispatcher lambda (kind 1 = audioSinkError) (renamed audio.AudioEventTask).
package audio;

public final class AudioEventTask implements Runnable {
    public final events.EventDispatcher dispatcher;
    public final Object value;
    public final int kind;

    public AudioEventTask(events.EventDispatcher dispatcher, Object value, int kind) {
        this.dispatcher = dispatcher;
        this.value = value;
        this.kind = kind;
    }

    /**
     * Empty here, unlike Media3, which calls the listener's onAudioSinkError.
     */
    @Override
    public void run() {
    }
}
