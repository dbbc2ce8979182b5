// Stand-in for kotlin.sequences.SequencesKt (renamed app.factory.l_2): K = joinToString$default.
package app.factory;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class l_2 {
    private l_2() {}

    /** joinToString$default(sequence, separator, prefix, mask); mask bits 1/2 take the defaults of separator and prefix. */
    public static String K(Sequence sequence, CharSequence separator, CharSequence prefix, int mask) {
        return SequencesKt.joinToString(sequence, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, "", -1, "...", null);
    }
}
