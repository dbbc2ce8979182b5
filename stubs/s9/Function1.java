// Stand-in for kotlin.jvm.functions.Function1 (renamed s9.Function1).
package s9;

public interface Function1 {
    Object invoke(Object p1);
}
