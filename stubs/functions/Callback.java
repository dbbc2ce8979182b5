// Stand-in for kotlin.jvm.functions.Function1 (renamed functions.Callback). Implementations name the call invoke(p1) or dispatch(p1) and
// callers also use accept(p1); each of these runs the implemented one.
package functions;

public interface Callback {
    default Object invoke(Object p1) { return dispatch(p1); }

    default Object dispatch(Object p1) { return invoke(p1); }

    default Object accept(Object p1) { return invoke(p1); }
}
