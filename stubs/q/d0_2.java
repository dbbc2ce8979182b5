// Stand-in for camera-pipe-integration's use-case camera graph config (renamed q.d0_2; c/d = lazy session/default parameters
// maps, e = lazy session-config support check, f = lazy session config).
package q;

import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;

public class d0_2 {
    public Lazy<Map<Object, Object>> c = LazyKt.lazyOf(java.util.Collections.emptyMap());
    public Lazy<Map<Object, Object>> d = LazyKt.lazyOf(java.util.Collections.emptyMap());
    public Lazy<Object> e;
    public Lazy<Object> f;
}
