// Stand-in for com.google.common.collect.ImmutableList (renamed x7.Lists; builder(), copyOf).
package x7;

import com.google.common.collect.ImmutableList;
import java.util.Collection;

public final class Lists extends ImmutableCollection {
    public Lists(ImmutableList<Object> real) {
        super(real);
    }

    public static ImmutableListBuilder builder() {
        return new ImmutableListBuilder();
    }

    public static Lists copyOf(Collection<?> elements) {
        return new Lists(ImmutableList.copyOf(elements));
    }
}
