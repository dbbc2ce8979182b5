// Stand-in for a media3 release request with its queue (unclear) (renamed app.request.ReleaseRequest).
package app.request;

public class ReleaseRequest {
    public app.queue.MessageQueue queue;
}
