// Stand-in for com.google.common.collect.ImmutableList.Builder (renamed x7.ListBuilder; add, build); wraps a real builder.
package x7;

import com.google.common.collect.ImmutableList;

public class ListBuilder {
    public final ImmutableList.Builder<Object> real = ImmutableList.builder();

    public ListBuilder add(Object element) {
        real.add(element);
        return this;
    }

    public ImmutableCollection build() {
        return new Lists(real.build());
    }
}
