// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver (renamed futures.FutureResolver).
package futures;

public interface FutureResolver {
    Object attachCompleter(CompletionHandle completer) throws Exception;
}
