// Stand-in for kotlin.coroutines.jvm.internal.Boxing (renamed s8.j_2; b = boxInt).
package s8;

public final class j_2 {
    private j_2() {}

    /** boxInt */
    public static Integer b(int value) { return Integer.valueOf(value); }
}
