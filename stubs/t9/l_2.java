// Stand-in for kotlin.jvm.internal.PropertyReference1Impl (renamed t9.l_2; i(receiver) = get; as a Function1, invoke(receiver) = get).
package t9;

public abstract class l_2 implements kotlin.jvm.functions.Function1 {
    public final Class owner;
    public final String name;
    public final String signature;

    public l_2(Class owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    /** get(receiver) */
    public abstract Object i(Object receiver);

    @Override
    public Object invoke(Object receiver) { return i(receiver); }

    @Override
    public String toString() { return "property " + name + " (Kotlin reflection is not available)"; }
}
