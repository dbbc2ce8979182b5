// Stand-in for androidx.lifecycle.ViewModelStore (renamed s0_2; a = the key -> ViewModel map).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class s0_2 {
    public final LinkedHashMap a = new LinkedHashMap();

    public final void clear() {
        for (Object model : new ArrayList<Object>(a.values())) {
            ((ViewModel) model).clear();
        }
        a.clear();
    }
}
