// Stand-in for camera-lifecycle's use-case attach state (renamed b1.f_2; a_3 = lock, g = attached map).
package b1;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Object a_3 = new Object();
    public final Map g = new HashMap();
}
