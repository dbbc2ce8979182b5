// Stand-in for kotlin.jvm.functions.Function0 (renamed callback.Task).
package callback;

public interface Task {
    Object invoke();
}
