// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (renamed k1.h_2: a = set, b = setCancelled,
// c = setException; fields a = tag, b = future, c = cancellationFuture).
package k1;

public final class h_2 {
    public Object a;
    public k_2 b;
    public n_2 c = new n_2();

    public boolean a(Object value) {
        k_2 future = b;
        boolean done = future != null && future.T.h(value);
        if (done) clear();
        return done;
    }

    public boolean b() {
        k_2 future = b;
        boolean done = future != null && future.T.cancel(true);
        if (done) clear();
        return done;
    }

    public boolean c(Throwable error) {
        k_2 future = b;
        boolean done = future != null && future.T.i(error);
        if (done) clear();
        return done;
    }

    private void clear() {
        a = null;
        b = null;
        c = null;
    }
}
