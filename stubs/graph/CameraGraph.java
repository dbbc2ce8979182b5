// Stand-in for camera-pipe's CameraGraph (renamed graph.CameraGraph; static requestProcessorOf(graph) = its request
// processor, whose submit(requests) returns a Deferred). The plain processor completes each submission at once.
package graph;

import java.util.List;

public class CameraGraph {
    public final RequestProcessor requestProcessor = new RequestProcessor();

    public static RequestProcessor requestProcessorOf(CameraGraph graph) {
        return graph.requestProcessor;
    }

    public static final class RequestProcessor {
        public da.p_2 submit(List<?> requests) {
            return new da.p_2(kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(Boolean.TRUE));
        }
    }
}
