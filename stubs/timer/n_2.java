// Stand-in for a static of androidx.activity's ComponentActivity (renamed timer.n_2; n0 is read by its back-invoker runnable).
package timer;

public final class n_2 {
    public static int n0;

    private n_2() {
    }
}
