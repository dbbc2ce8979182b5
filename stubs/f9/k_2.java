// Stand-in for kotlin.collections.CollectionsKt (renamed f9.k_2, obfuscated member names).
package f9;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class k_2 {
    private k_2() {}

    /** listOf(vararg) */
    public static List M(Object... elements) { return CollectionsKt.listOf(elements); }

    /** throwIndexOverflow */
    public static void R() { CollectionsKt.throwIndexOverflow(); }
}
