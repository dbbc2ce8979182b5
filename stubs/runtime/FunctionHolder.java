// Stand-in for kotlin.jvm.functions.Function0 (renamed runtime.FunctionHolder).
package runtime;

public interface FunctionHolder {
    Object invoke();
}
