// Stand-in for kotlin.sequences.EmptySequence (renamed aa.e_2; the field a is INSTANCE).
package aa;

import java.util.Collections;
import java.util.Iterator;

public final class e_2 implements j_2 {
    public static final e_2 a = new e_2();

    private e_2() {}

    @Override
    public Iterator iterator() { return Collections.emptyIterator(); }
}
