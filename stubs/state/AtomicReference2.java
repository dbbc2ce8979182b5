// Stand-in for camera-pipe's capture-session state (renamed state.AtomicReference2; featureQuery = the session's
// feature-combination query, null when it has none).
package state;

public class AtomicReference2 {
    public FeatureQuery featureQuery;

    public interface FeatureQuery {
        /** isSupported(sessionConfig, continuation): a config.SupportResult, or COROUTINE_SUSPENDED. */
        Object isSupported(graph.CameraConfig.SessionConfig sessionConfig, Object continuation);
    }
}
