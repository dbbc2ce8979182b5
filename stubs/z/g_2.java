// Stand-in for an R8 hash outline (renamed z.g_2): a(h, m, v) = (h + Long.hashCode(v)) * m, as a data class's hashCode chain.
package z;

public final class g_2 {
    private g_2() {
    }

    public static int a(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
