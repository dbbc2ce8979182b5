// Stand-in for kotlin.jvm.functions.Function0 (renamed s9.a_2; b() = invoke).
package s9;

public interface a_2 {
    Object b();
}
