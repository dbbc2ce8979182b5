// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver (renamed k1.i; w = attachCompleter).
package k1;

public interface i {
    Object w(h_2 completer) throws Exception;
}
