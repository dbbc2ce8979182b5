// Stand-in for camera-pipe's camera request handler (renamed z.w2_2; e.f = its request channel).
package z;

public class w2_2 {
    public final Queue e = new Queue();

    public static final class Queue {
        public Object f;
    }
}
