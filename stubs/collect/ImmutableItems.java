// Stand-in for com.google.common.collect.ImmutableList.copyOf (renamed collect.ImmutableItems).
package collect;

import com.google.common.collect.ImmutableList;
import java.util.Collection;

public final class ImmutableItems {
    public static ImmutableCollection copyOf(Collection<?> elements) {
        return new ImmutableCollection(ImmutableList.copyOf(elements));
    }
}
