// Stand-in for com.google.common.collect.RegularImmutableList (renamed collect.RegularSequence; EMPTY).
package collect;

import com.google.common.collect.ImmutableList;

public final class RegularSequence extends ImmutableCollection {
    public static final RegularSequence EMPTY = new RegularSequence(ImmutableList.of());

    public RegularSequence(ImmutableList<Object> real) {
        super(real);
    }
}
