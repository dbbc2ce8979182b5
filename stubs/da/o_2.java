// Stand-in for kotlinx.coroutines.CompletableDeferred (renamed da.o_2; S = complete, f0 = completeExceptionally).
package da;

public interface o_2 extends c0_2 {
    boolean f0(Throwable cause);
}
