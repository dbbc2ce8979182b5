// Stand-in for kotlin.sequences.SequencesKt (renamed aa.l_2): L = mapNotNull, J = Iterator.asSequence.
package aa;

import java.util.Iterator;

public final class l_2 {
    private l_2() {}

    /** mapNotNull: the non-null results of transform. */
    public static g_2 L(kotlin.sequences.Sequence sequence, kotlin.jvm.functions.Function1 transform) {
        return new g_2(new i(1, sequence, transform), false, item -> item == null);
    }

    /** asSequence(iterator): a sequence that can be iterated only once. */
    public static kotlin.sequences.Sequence J(Iterator iterator) {
        kotlin.sequences.Sequence once = kotlin.sequences.SequencesKt.constrainOnce(kotlin.sequences.SequencesKt.asSequence(iterator));
        return once::iterator;
    }
}
