// Stand-in for com.google.common.collect.ImmutableList (renamed collect.ImmutableCollection; EMPTY, count = size);
// wraps a real ImmutableList.
package collect;

import com.google.common.collect.ImmutableList;
import java.util.AbstractList;

public class ImmutableCollection extends AbstractList<Object> {
    public static final ImmutableCollection EMPTY = new ImmutableCollection(ImmutableList.of());

    public final ImmutableList<Object> real;
    public final int count;

    public ImmutableCollection(ImmutableList<Object> real) {
        this.real = real;
        this.count = real.size();
    }

    @Override
    public Object get(int index) {
        return real.get(index);
    }

    @Override
    public int size() {
        return count;
    }
}
