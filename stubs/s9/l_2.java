// Stand-in for kotlin.jvm.functions.Function1 (renamed s9.l_2; a(p1) = invoke).
package s9;

public interface l_2 {
    Object a(Object p1);
}
