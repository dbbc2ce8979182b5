// Stand-in for kotlin.Unit (renamed e9.l_2; the field a is INSTANCE).
package e9;

public final class l_2 {
    public static final l_2 a = new l_2();

    private l_2() {}

    @Override
    public String toString() { return "kotlin.Unit"; }
}
