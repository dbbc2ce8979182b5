// Stand-in for kotlin.jvm.functions.Function2 (renamed s9.Function2).
package s9;

public interface Function2 {
    Object invoke(Object p1, Object p2);
}
