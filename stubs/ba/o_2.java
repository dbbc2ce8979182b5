// Stand-in for the iterator of kotlin.enums.EnumEntries (renamed ba.o_2; kind 2 walks the list by index). It is the same iterator that
// other code casts to strings.ArrayIterator, so it extends that.
package ba;

import java.util.List;

public final class o_2 extends strings.ArrayIterator {
    public final int kind;

    public o_2(int kind, List list) {
        super(list);
        this.kind = kind;
    }
}
