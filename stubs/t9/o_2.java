// Stand-in for kotlin.jvm.internal.Ref.IntRef (renamed t9.o_2; element is the field s).
package t9;

public final class o_2 {
    public int s;

    @Override
    public String toString() { return String.valueOf(s); }
}
