// Stand-in for camera-pipe's CameraGraph.Config (renamed graph.CameraConfig; sessionConfig = the session's parameters and
// stream groups, each a list of outputs with size, format and dynamicRangeProfile).
package graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraConfig {
    public final SessionConfig sessionConfig = new SessionConfig();

    public static final class SessionConfig {
        public final Map<Object, Object> sessionParameters = new HashMap<>();
        public final List<StreamGroup> streamGroups = new ArrayList<>();
    }

    public static final class StreamGroup {
        public final List<Output> outputs = new ArrayList<>();
    }

    public static final class Output {
        public android.util.Size size;
        public int format;
        public long dynamicRangeProfile;
    }
}
