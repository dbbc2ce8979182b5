// Stand-in for the kotlinx.coroutines Runnable block handed to Delay.invokeOnTimeout (renamed da.w1_2).
package da;

public interface w1_2 extends Runnable {
}
