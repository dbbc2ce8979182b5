// Stand-in for an unidentified library's immutable key-to-value bundle (renamed base.KeyedValues; map, EMPTY).
package base;

import java.util.Collections;
import java.util.Map;

public final class KeyedValues {
    public static final KeyedValues EMPTY = new KeyedValues(Collections.emptyMap());
    public final Map<String, Object> map;

    public KeyedValues(Map<String, Object> map) {
        this.map = map;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KeyedValues && map.equals(((KeyedValues) o).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
