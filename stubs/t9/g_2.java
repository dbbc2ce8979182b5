// Stand-in for kotlin.jvm.internal.FunctionReferenceImpl (renamed t9.g_2; the bound receiver is the field T).
package t9;

import java.util.Objects;
import kotlin.jvm.internal.CallableReference;

public class g_2 {
    public final int arity;
    public final Object T;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public g_2(int arity, Class owner, String name, String signature, int flags) {
        this(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags, 0);
    }

    /** The bound form; the stdlib's (arity, receiver, owner, name, signature, flags) plus one more flag word. */
    public g_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        this.arity = arity;
        this.T = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public int getArity() { return arity; }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof g_2)) return false;
        g_2 ref = (g_2) other;
        return Objects.equals(owner, ref.owner) && name.equals(ref.name) && signature.equals(ref.signature)
                && flags == ref.flags && arity == ref.arity && Objects.equals(T, ref.T);
    }

    @Override
    public int hashCode() { return ((owner == null ? 0 : owner.hashCode()) * 31 + name.hashCode()) * 31 + signature.hashCode(); }

    @Override
    public String toString() { return "constructor".equals(name) ? "constructor (Kotlin reflection is not available)" : "function " + name + " (Kotlin reflection is not available)"; }
}
