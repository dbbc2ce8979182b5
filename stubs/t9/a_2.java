// Stand-in for a kotlin.jvm.internal function-reference base (AdaptedFunctionReference; renamed t9.a_2, the bound receiver is the field s).
package t9;

import java.util.Objects;

public class a_2 {
    public final int arity;
    public final Class owner;
    public final Object s;
    public final String name;
    public final String signature;

    public a_2(int arity, Class owner, Object receiver, String name, String signature) {
        this.arity = arity;
        this.owner = owner;
        this.s = receiver;
        this.name = name;
        this.signature = signature;
    }

    public int getArity() { return arity; }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof a_2)) return false;
        a_2 ref = (a_2) other;
        return arity == ref.arity && Objects.equals(owner, ref.owner) && Objects.equals(s, ref.s)
                && name.equals(ref.name) && signature.equals(ref.signature);
    }

    @Override
    public int hashCode() { return ((owner == null ? 0 : owner.hashCode()) * 31 + name.hashCode()) * 31 + signature.hashCode(); }

    @Override
    public String toString() { return "function " + name + " (Kotlin reflection is not available)"; }
}
