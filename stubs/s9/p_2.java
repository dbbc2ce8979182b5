// Stand-in for kotlin.jvm.functions.Function2 (renamed s9.p_2; g(p1, p2) = invoke).
package s9;

public interface p_2 {
    Object g(Object p1, Object p2);
}
