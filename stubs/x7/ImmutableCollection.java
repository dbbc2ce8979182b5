// Stand-in for com.google.common.collect.ImmutableCollection (renamed x7.ImmutableCollection; EMPTY = the empty
// ImmutableList); wraps a real ImmutableList.
package x7;

import com.google.common.collect.ImmutableList;
import java.util.AbstractList;

public class ImmutableCollection extends AbstractList<Object> {
    public static final ImmutableCollection EMPTY = new Lists(ImmutableList.of());

    public final ImmutableList<Object> real;

    ImmutableCollection(ImmutableList<Object> real) {
        this.real = real;
    }

    @Override
    public Object get(int index) {
        return real.get(index);
    }

    @Override
    public int size() {
        return real.size();
    }
}
