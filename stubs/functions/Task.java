// Stand-in for kotlin.jvm.functions.Function0 (renamed functions.Task). Implementations name the call invoke() or execute() and
// callers also use get(); each of these runs the implemented one.
package functions;

public interface Task {
    default Object invoke() { return execute(); }

    default Object execute() { return invoke(); }

    default Object get() { return invoke(); }
}
