// Stand-in for the kotlin.sequences "asSequence" lambda classes merged under app.factory.p_2 (kind 2 CharSequence.asSequence); the same class as aa.p_2.
package app.factory;

public final class p_2 extends aa.p_2 {
    public p_2(int kind, Object source) { super(kind, source); }
}
