// Stand-in for com.google.common.collect.RegularImmutableList (renamed x7.w0_2; Z = EMPTY).
package x7;

import com.google.common.collect.ImmutableList;

public final class w0_2 extends g0_2 {
    public static final w0_2 Z = new w0_2(ImmutableList.of());

    public w0_2(ImmutableList<Object> real) {
        super(real);
    }
}
