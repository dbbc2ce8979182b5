// Stand-in for a kotlinx.coroutines internal exception sink (renamed da.b1_2; k = handle the exception).
package da;

public interface b1_2 {
    void k(Throwable exception);
}
