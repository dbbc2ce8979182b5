// Stand-in for kotlin.sequences.FilteringSequence (renamed aa.g_2): the items of sequence for which predicate returns sendWhen.
package aa;

import java.util.Iterator;

public final class g_2 implements kotlin.sequences.Sequence {
    public final kotlin.sequences.Sequence sequence;
    public final boolean sendWhen;
    public final kotlin.jvm.functions.Function1 predicate;

    public g_2(kotlin.sequences.Sequence sequence, boolean sendWhen, kotlin.jvm.functions.Function1 predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() { return new f_2(this); }
}
