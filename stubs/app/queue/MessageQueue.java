// Stand-in for a media3 release queue (unclear) (renamed app.queue.MessageQueue).
package app.queue;

public class MessageQueue {
    public final java.util.ArrayDeque<Object> queue = new java.util.ArrayDeque<>();

    public synchronized void enqueue(Object request) {
        queue.add(request);
    }
}
