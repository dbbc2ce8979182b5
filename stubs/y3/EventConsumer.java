// Stand-in for a Media3 timed event listener (renamed y3.EventConsumer; onEvent(timeUs, event)).
package y3;

public interface EventConsumer {
    void onEvent(long time, Object event);
}
