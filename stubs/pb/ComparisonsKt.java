// Stand-in for kotlin.comparisons.ComparisonsKt (renamed pb.ComparisonsKt).
package pb;

public final class ComparisonsKt {
    private ComparisonsKt() {}

    public static int compareValues(Comparable a, Comparable b) { return kotlin.comparisons.ComparisonsKt.compareValues(a, b); }
}
