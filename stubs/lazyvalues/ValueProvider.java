// Stand-in for kotlin.jvm.functions.Function0 (renamed lazyvalues.ValueProvider; provide() = invoke).
package lazyvalues;

public interface ValueProvider {
    Object provide();
}
