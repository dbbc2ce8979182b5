// Stand-in for kotlin.jvm.functions.Function0 (renamed s9.a_2; b() = invoke). A functions.Task, the same Function0.
package s9;

public interface a_2 extends functions.Task {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
