// Stand-in for camera-pipe-integration's camera presence coordinator (renamed q.e_2; a = lazy CameraPipe, f = tracker,
// g = presence source, j = stopped flag).
package q;

import java.util.concurrent.atomic.AtomicBoolean;

public class e_2 {
    public Object a;
    public Object f;
    public Object g;
    public final AtomicBoolean j = new AtomicBoolean(false);
}
