// Stand-in for kotlinx.coroutines.Deferred (renamed da.c0_2; g = getCompleted, q = await, r = its result).
package da;

public interface c0_2 extends j1_2 {
    Object g();

    /** continuation is a kotlin Continuation, passed explicitly (typed Object so that Kotlin callers see no suspend function). */
    Object q(Object continuation);

    /** The result, as camera-pipe's callers read it once the deferred is complete. */
    default Object r() {
        return g();
    }
}
