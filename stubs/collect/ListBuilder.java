// Stand-in for com.google.common.collect.ImmutableList.Builder (renamed collect.ListBuilder); wraps a real builder.
package collect;

import com.google.common.collect.ImmutableList;

public final class ListBuilder {
    public final ImmutableList.Builder<Object> real;

    public ListBuilder() {
        this.real = ImmutableList.builder();
    }

    public ListBuilder(int expectedSize) {
        this.real = ImmutableList.builderWithExpectedSize(expectedSize);
    }

    public ListBuilder add(Object element) {
        real.add(element);
        return this;
    }

    public ListBuilder addAll(Iterable<?> elements) {
        real.addAll(elements);
        return this;
    }

    public ImmutableCollection build() {
        return new ImmutableCollection(real.build());
    }
}
