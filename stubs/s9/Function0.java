// Stand-in for kotlin.jvm.functions.Function0 (renamed s9.Function0). A functions.Task, the same Function0.
package s9;

public interface Function0 extends functions.Task {
    @Override
    Object invoke();
}
