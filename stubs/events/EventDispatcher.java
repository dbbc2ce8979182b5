// Stand-in for androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher (handler, listener) (renamed events.EventDispatcher).
package events;

public class EventDispatcher {
    public Object handler;
    public Object listener;
}
