// Stand-in for camera-pipe-integration's camera graph factory (renamed v.h_2; a(operatingMode, sessionConfig, isPrewarm,
// listener, extra, sessionParameters, defaultParameters) = create the graph config; role partly unclear).
package v;

import java.util.Map;

public class h_2 {
    public Object a(int operatingMode, app.media.f2_2 sessionConfig, boolean prewarm, q.w_2 listener, Object extra,
            Map sessionParameters, Map defaultParameters) {
        return null;
    }
}
