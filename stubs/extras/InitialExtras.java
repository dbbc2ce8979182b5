// Stand-in for androidx.lifecycle.viewmodel.CreationExtras (lifecycle-viewmodel; renamed extras.InitialExtras).
package extras;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class InitialExtras {
    public final Map map = new LinkedHashMap();

    public Object get(Object key) {
        return map.get(key);
    }
}
