// Stand-in for com.google.common.collect.ImmutableList (renamed x7.g0_2; i() = builder, j(collection) = copyOf,
// T = the empty ImmutableMap merged in here); wraps a real ImmutableList.
package x7;

import com.google.common.collect.ImmutableList;
import java.util.AbstractList;
import java.util.Collection;

public class g0_2 extends AbstractList<Object> {
    public static final e0_2 T = new e0_2();

    public final ImmutableList<Object> real;

    g0_2(ImmutableList<Object> real) {
        this.real = real;
    }

    public static d0_2 i() {
        return new d0_2();
    }

    public static g0_2 j(Collection<?> elements) {
        return elements instanceof g0_2 ? (g0_2) elements : new w0_2(ImmutableList.copyOf(elements));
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
