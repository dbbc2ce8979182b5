// Stand-in for kotlin.jvm.functions.Function2 (renamed functions.BiFunction).
package functions;

public interface BiFunction {
    Object invoke(Object p1, Object p2);
}
