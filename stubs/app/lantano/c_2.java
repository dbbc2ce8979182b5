// Stand-in for kotlin.collections.CollectionsKt (renamed app.lantano.c_2; q = listOf(vararg)).
package app.lantano;

import java.util.List;

public final class c_2 {
    private c_2() {}

    /** listOf(vararg) */
    public static List q(Object... elements) { return kotlin.collections.CollectionsKt.listOf(elements); }
}
