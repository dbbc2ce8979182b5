// Stand-in for a Media3 SampleQueue step (renamed source.SampleQueue; apply = hand a value to the queue).
package source;

public class SampleQueue {
    public Object last;

    public static void apply(SampleQueue queue, Object value) {
        queue.last = value;
    }
}
