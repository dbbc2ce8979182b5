// Stand-in for kotlin.jvm.functions.Function0 (renamed s9.Task; call() = invoke).
package s9;

public interface Task {
    Object call();
}
