// Stand-in for kotlin.jvm.functions.Function3 (renamed s9.q_2; e(p1, p2, p3) = invoke).
package s9;

public interface q_2 {
    Object e(Object p1, Object p2, Object p3);
}
