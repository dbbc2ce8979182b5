// Stand-in for kotlin.collections.ArraysKt / SetsKt (renamed f9.h_2, obfuscated member names).
package f9;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class h_2 {
    private h_2() {}

    /** setOf(vararg) */
    public static Set a0(Object[] elements) { return SetsKt.setOf(elements); }

    /** take(byteArray, n) */
    public static List X(int n, byte[] bytes) { return ArraysKt.take(bytes, n); }

    /** asList(array) */
    public static List K(Object[] elements) { return ArraysKt.asList(elements); }

    /** toList(array) */
    public static List Z(Object[] elements) { return ArraysKt.toList(elements); }

    /** listOfNotNull(vararg) */
    public static List V(Object[] elements) { return CollectionsKt.listOfNotNull(elements); }
}
