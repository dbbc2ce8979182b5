// Stand-in for com.google.common.collect.ImmutableMap (renamed x7.e0_2; only the empty map is built); wraps a real map.
package x7;

import com.google.common.collect.ImmutableMap;
import java.util.AbstractMap;
import java.util.Set;

public final class e0_2 extends AbstractMap<Object, Object> {
    public final ImmutableMap<Object, Object> real = ImmutableMap.of();

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return real.entrySet();
    }
}
