// Stand-in for kotlin.jvm.internal.Ref.IntRef as used by groupingBy().eachCount() (renamed app.internal.Counter; element is the field count).
package app.internal;

public final class Counter {
    public int count;

    @Override
    public String toString() { return String.valueOf(count); }
}
