// Stand-in for AbstractFuture's ATOMIC_HELPER and complete() (renamed futures.RequestState; stateUpdater.casValue,
// notifyListeners). Sets the Guava future, which notifies its own listeners.
package futures;

public final class RequestState {
    public static final RequestState stateUpdater = new RequestState();

    public boolean casValue(DataRequest future, Object expect, Object update) {
        if (expect != null || future.isDone()) {
            return false;
        }
        return update instanceof DataError ? future.fail(((DataError) update).exception) : future.complete(update);
    }

    public static void notifyListeners(DataRequest future) {
    }
}
