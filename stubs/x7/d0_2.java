// Stand-in for com.google.common.collect.ImmutableList.Builder (renamed x7.d0_2; b = add, f = build); wraps a real builder.
package x7;

import com.google.common.collect.ImmutableList;

public final class d0_2 {
    public final ImmutableList.Builder<Object> real = ImmutableList.builder();

    public d0_2 b(Object element) {
        real.add(element);
        return this;
    }

    public w0_2 f() {
        return new w0_2(real.build());
    }
}
