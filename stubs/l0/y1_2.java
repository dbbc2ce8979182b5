// Stand-in for androidx.camera.core.impl.Quirks (renamed l0.y1_2; a = contains, c = getAll).
package l0;

import java.util.ArrayList;
import java.util.List;

public final class y1_2 {
    public final List<Object> quirks;

    public y1_2(List<Object> quirks) {
        this.quirks = new ArrayList<>(quirks);
    }

    public boolean a(Class<?> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return true;
            }
        }
        return false;
    }

    public List c(Class<?> type) {
        List result = new ArrayList();
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                result.add(quirk);
            }
        }
        return result;
    }
}
